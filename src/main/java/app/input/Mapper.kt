/*
 * Single-method function interface mapping a T to an R, usable as a lambda.
 */
package app.input

fun interface Mapper<T, R> {

    fun apply(value: T): R
}
