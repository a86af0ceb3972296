/*
 * Single-method interface taking an integer type and a string value.
 */
package app.migration

interface Listener {
    fun onEvent(type: Int, value: String)
}
