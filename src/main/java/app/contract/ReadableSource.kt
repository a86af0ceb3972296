/*
 * Declares a named source read without arguments, via get, invocation or editor.
 */
package app.contract

interface ReadableSource<V> : NamedValue<V>, () -> V {
    fun get(): V

    fun editor(): ReadableEditor<V>
    interface ReadableEditor<V> : NamedResultCallable<V>, () -> V
}
