/*
 * Lists the two people categories, recommended and online.
 */
package app.people

enum class PeopleType { RECOMMENDED, ONLINE }
