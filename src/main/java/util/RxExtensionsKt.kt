package util

import ed.o
import ed.u_2
import fd.c_2
import app.rx.combine.h
import app.rx.combine.l

/**
 * Subscribes to the standard behavior of this observable:
 * the [onNext] will be executed when the observable emits a new value.
 */
fun <T> o<T>.subscribeNext(onNext: (T) -> Unit): c_2 {
    // The first argument is an empty handler, so errors are dropped silently.
    return l({}, onNext = onNext)
}

/**
 * Subscribes to the standard behavior of this single:
 * the [onSuccess] will be executed when the single emits a value.
 */
fun <T> u_2<T>.subscribeSingle(onSuccess: (T) -> Unit): c_2 {
    // Errors are dropped by the empty first handler.
    return h({}, onSuccess)
}
