package rx

import io.reactivex.rxjava3.disposables.Disposable

/** True when there is no subscription or it has ended. */
fun Disposable?.isNullOrDisposed(): Boolean = this == null || isDisposed
