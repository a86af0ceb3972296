package app.contract

import ke.a_2

/**
 * Readable value source that can also hand out an editor.
 */
interface ReadableSource<V> : NamedValue<V>, a_2<V> {
    fun get(): V

    fun editor(): ReadableEditor<V>
    interface ReadableEditor<V> : NamedResultCallable<V>, a_2<V>
}
