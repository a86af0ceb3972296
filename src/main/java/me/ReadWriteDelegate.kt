/*
 * Contract for reading and writing a value keyed by its owner and a named property.
 */
package me

import app.contract.NamedValue

interface ReadWriteDelegate<in T, V> {
    fun getValue(thisRef: T, property: NamedValue<*>): V
    fun setValue(thisRef: T, property: NamedValue<*>, value: V)
}
