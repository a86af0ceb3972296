/*
 * Marks a footer row among ViewItem entries as one data-free instance.
 */
package app.community.items

object Footer : ViewItem()
