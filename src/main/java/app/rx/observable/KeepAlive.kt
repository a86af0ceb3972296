package app.rx.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes with no consumer and never disposes, so the source stays subscribed for good.
 */
fun <T : Any> Observable<T>.keepAlive(): Disposable = subscribe()
