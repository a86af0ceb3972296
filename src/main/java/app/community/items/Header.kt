/*
 * Marks a header entry among SectionItem values; one instance, carrying no data.
 */
package app.community.items

object Header : SectionItem()
