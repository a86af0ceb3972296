/*
 * Marks a spacer entry among SectionItem values; one instance, carrying no data.
 */
package app.community.items

object Spacer : SectionItem()
