/*
 * Marks a placeholder entry among SectionItem values; one instance, carrying no data.
 */
package app.community.items

object Placeholder : SectionItem()
