package app.retry

import com.google.android.play.core.tasks.Task
import com.jakewharton.rxrelay3.Relay
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import com.google.common.base.Optional
import java.util.NoSuchElementException

fun <T : Any> Task<T>.asSingle(): Single<T> {
  return Single.create { subscribeTask(this, it) }
}

private fun <T : Any> subscribeTask(task: Task<T>, emitter: SingleEmitter<T>) {
  task.addOnSuccessListener { emitter.onSuccess(it) }
  task.addOnFailureListener { emitter.onError(it) }
}

fun <T : Any> Maybe<T>.toOptionalSingle(): Single<Optional<T>> {
  // A value becomes Optional.of(value). An empty Maybe becomes absent.
  return map { Optional.of(it) }.defaultIfEmpty(Optional.absent())
}

/**
 * The receiver wins over defaultValue. If both are null, the Single fails with
 * NoSuchElementException.
 */
fun <T : Any> T?.asSingle(defaultValue: T? = null): Single<T> {
  return if (this != null) {
    Single.just(this)
  } else if (defaultValue != null) {
    Single.just(defaultValue)
  } else {
    Single.error(NoSuchElementException("Null value passed to asSingle(..)"))
  }
}

fun <T : Any> Observable<T>.onErrorReturnDefault(default: T): Observable<T> {
  // Downstream still terminates with the original error, after first receiving default.
  return onErrorResumeNext { errorToCompletable(default, it) }
}

/**
 * Creates an observable which emits the [default] item first and then signals the [error].
 */
private fun <T : Any> errorToCompletable(default: T, error: Throwable): Observable<T> {
  return Observable.create {
    it.onNext(default)
    it.onError(error)
  }
}

/**
 * This is a [Single.flatMap] except with a predicate: items that fail it are passed on as-is.
 */
fun <T : Any> Single<T>.filterFlatMap(
    predicate: (T) -> Boolean,
    mapper: (T) -> SingleSource<T>
): Single<T> {
  // The label makes the early return leave only the lambda, passing items that fail predicate
  // through unmapped.
  return flatMap flatMap@{
    if (!predicate(it)) {
      return@flatMap Single.just(it)
    }
    mapper(it)
  }
}

/**
 * Null counts as disposed, so a never-assigned Disposable is treated like a finished one.
 */
fun Disposable?.isDisposedOrNull(): Boolean = this?.isDisposed ?: true

fun <T : Any, R : Any> Observable<T>.flatMapNonNull(mapper: (T) -> R?): Observable<R> {
  return flatMap {
    // A null mapping emits nothing for that item.
    mapper(it)?.let { Observable.just(it) } ?: Observable.empty()
  }
}

/**
 * Retries flowable.
 *
 * @param <T> the generic type of flowable
 * @param delayMillis the delay between retries
 * @return a flowable that retries
 */
fun <T : Any> Flowable<T>.retryWithDelay(
    delayMillis: Long,
    errorLogMessage: String? = null
): Flowable<T> {
  // The branch lets a null errorLogMessage fall back to RetryWithDelay's default message.
  return retryWhen(
      if (errorLogMessage != null) RetryWithDelay(
          delayMillis = delayMillis,
          errorLogMessage = errorLogMessage
      ) else RetryWithDelay(delayMillis)
  )
}

/**
 * Returns this [Relay] typed as an [Observable].
 */
fun <T : Any> Relay<T>.toObservable(): Observable<T> = this
