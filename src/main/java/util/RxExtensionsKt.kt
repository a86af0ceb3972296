package util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Subscribes to the standard behavior of this observable:
 * the [onNext] will be executed when the observable emits a new value.
 */
fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable {
    // The first argument is an empty handler, so errors are dropped silently.
    return subscribeBy({}, onNext = onNext)
}

/**
 * Subscribes to the standard behavior of this single:
 * the [onSuccess] will be executed when the single emits a value.
 */
fun <T : Any> Single<T>.subscribeSingle(onSuccess: (T) -> Unit): Disposable {
    // Errors are dropped by the empty first handler.
    return subscribeBy({}, onSuccess)
}
