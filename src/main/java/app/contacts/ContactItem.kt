/*
 * Contract for a serializable contact list entry, adding connection time and header fields to
 * Person.
 */
package app.contacts

import app.contacts2.Person
import org.threeten.bp.ZonedDateTime as DateTimeValue
import java.io.Serializable

interface ContactItem : ListItem, Person, Serializable {

    var shortText: String?
    val connected: DateTimeValue?
    var headerPosition: Int
}
