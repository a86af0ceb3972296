/*
 * Accepts a row only when the item is a SearchLocation.
 */
package com.dravono.apps.maps

object LocationItemPredicate : (Any?, List<Any?>, Int) -> Boolean {

    override fun invoke(items: Any?, list: List<Any?>, positon: Int) = items is SearchLocation
}
