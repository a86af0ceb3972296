/*
 * Roots a closed set of list rows, letting `when` matches over them be exhaustive.
 */
package app.community.items

sealed class ViewItem
