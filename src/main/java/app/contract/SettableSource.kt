package app.contract

import be.x_2
import ke.l_2

/**
 * Adds writing to a readable source; its editor yields x_2, not the value.
 */
interface SettableSource<V> : ReadableSource<V>, NamedValue<V> {
    fun set(value: V)
    
    fun settableEditor(): SettableEditor<V>
    
    interface SettableEditor<V> : NamedResultCallable<x_2>, l_2<V, x_2>
}
