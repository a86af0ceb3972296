/*
 * Marks a divider row among ViewItem entries; one shared, data-free instance.
 */
package app.community.items

object Divider : ViewItem()
