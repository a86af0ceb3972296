/*
 * Marks a loader row among ViewItem entries as one data-free instance.
 */
package app.community.items

object Loader : ViewItem()
