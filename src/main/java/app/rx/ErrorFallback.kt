package app.rx

import io.reactivex.rxjava3.core.Observable

/** On an error, the stream ends with [fallback] instead. */
fun <T : Any> Observable<T>.withErrorFallback(fallback: T): Observable<T> = onErrorReturnItem(fallback)
