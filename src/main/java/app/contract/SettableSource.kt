package app.contract

/**
 * Adds writing to a readable source; its editor yields Unit, not the value.
 */
interface SettableSource<V> : ReadableSource<V>, NamedValue<V> {
    fun set(value: V)
    
    fun settableEditor(): SettableEditor<V>
    
    interface SettableEditor<V> : NamedResultCallable<Unit>, (V) -> Unit
}
