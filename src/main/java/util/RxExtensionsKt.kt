package util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * Subscribes to the standard behavior of this observable:
 * the [onNext] will be executed when the observable emits a new value.
 */
fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable {
    // Errors are logged, not passed on: with no handler RxJava's default would crash the app.
    return subscribeBy({ Logger.error(it) }, onNext = onNext)
}

/**
 * Subscribes to the standard behavior of this single:
 * the [onSuccess] will be executed when the single emits a value.
 */
fun <T : Any> Single<T>.subscribeSingle(onSuccess: (T) -> Unit): Disposable {
    // Errors are logged, not passed on: with no handler RxJava's default would crash the app.
    return subscribeBy({ Logger.error(it) }, onSuccess)
}
