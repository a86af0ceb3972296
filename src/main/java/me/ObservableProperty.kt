/*
 * Holds one value behind getValue and setValue. Each write first asks beforeChange, which can veto
 * it, then stores the value and calls afterChange with the old and new values.
 */
package me

import app.contract.NamedValue

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteDelegate<Any?, V> {
    private var value: V = initialValue

    override fun getValue(thisRef: Any?, property: NamedValue<*>): V = value

    override fun setValue(thisRef: Any?, property: NamedValue<*>, value: V) {
        val oldValue = this.value
        // A false return leaves the stored value unchanged and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: NamedValue<*>, oldValue: V, newValue: V): Boolean = true
    protected abstract fun afterChange(property: NamedValue<*>, oldValue: V, newValue: V)
}
