/*
 * Single loading placeholder keyed by its class's canonical name.
 */
package exhibitor

object PlaceholderItem : ExhibitorItem() {
    override val distinctBy: String = PlaceholderItem::class.java.canonicalName!!
}
