/*
 * Pairs one sort choice with whether it is the active one.
 */
package app.people.sort

data class ItemSort(val sort: PeopleSortType, val isActive: Boolean)
