/*
 * Roots a closed set of section entries, so `when` matches over them can be exhaustive.
 */
package app.community.items

sealed class SectionItem
