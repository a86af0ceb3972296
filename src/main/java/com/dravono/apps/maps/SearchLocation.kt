/*
 * One search hit: the id reported on click, a name and an optional floor/type line.
 */
package com.dravono.apps.maps

data class SearchLocation (
        val id: String,
        val name: String,
        val floorAndTypeText: String?
)
