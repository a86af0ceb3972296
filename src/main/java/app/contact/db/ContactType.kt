/*
 * The two kinds a Contact can be: USER or CONTACT.
 */
package app.contact.db

enum class ContactType {
    USER,
    CONTACT,
}
