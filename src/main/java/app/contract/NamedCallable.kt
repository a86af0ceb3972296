/*
 * Declares something with a name that is invoked with any arguments, returning R.
 */
package app.contract

interface NamedCallable<R> {
    fun call(vararg args: Any): R
    val name: String
}
