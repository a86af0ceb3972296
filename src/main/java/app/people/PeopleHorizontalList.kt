/*
 * Horizontal row of people as one list item. Every instance returns the same constant id, whatever
 * people it holds.
 */
package app.people

import app.contacts2.Person

data class PeopleHorizontalList(val people: List<Person>, val secondaryActionText: String?, val peopleType: PeopleType, val totalCount: Int): PeopleItem {
    override val id: String get() = PeopleHorizontalList::class.java.javaClass.canonicalName!!
}
