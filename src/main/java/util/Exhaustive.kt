package util

/**
 * Makes a `when` an expression, so that the compiler checks that it covers every case.
 */
val <T> T.exhaustive: T get() = this

/**
 * Ends an expression whose value is not used, so that a `when` over a sealed type must cover it.
 */
fun Any?.consumeUnit() = Unit
