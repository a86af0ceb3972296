/*
 * Declares a named value read by key, callable directly, with an editor.
 */
package app.contract

interface KeyedSource<T, V> : NamedValue<V>, (T) -> V {
    fun get(key: T): V
    fun editor(): KeyedEditor<T, V>
    interface KeyedEditor<T, V> : NamedResultCallable<V>, (T) -> V
}
