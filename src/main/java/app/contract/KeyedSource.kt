package app.contract

import ke.l_2

/**
 * Value source looked up by a key of type T.
 */
interface KeyedSource<T, V> : NamedValue<V>, l_2<T, V> {
    fun get(key: T): V
    fun editor(): KeyedEditor<T, V>
    interface KeyedEditor<T, V> : NamedResultCallable<V>, l_2<T, V>
}
