package util

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty

/**
 * A simple adapter from a mutable property reference to a read-write property delegate.
 */
class ReadWriteDelegate<T>(private val delegate: KMutableProperty0<T>) {

    /**
     * Reads go straight through to the referenced property; the delegated property's own name is
     * ignored.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return delegate.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        delegate.set(value)
    }
}
