/*
 * A singleton people-list entry whose id is its own class's canonical name.
 */
package app.people

object StaticItem : PeopleItem {
    override val id: String
        get() = StaticItem::class.java.canonicalName!!
}
