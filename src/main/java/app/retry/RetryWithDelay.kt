/*
 * Acts as a retryWhen handler. Each upstream error is logged with errorLogMessage and turned into
 * a timer that fires after delayMillis, which triggers a resubscription. No error is ever
 * forwarded, so retries never stop.
 */
package app.retry

import logging.Logger
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function as ThrowingFunction
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class RetryWithDelay(
    private val delayMillis: Long,
    private val errorLogMessage: String = "Error occured in the flowable. Retrying in $delayMillis millis"
) : ThrowingFunction<Flowable<out Throwable>, Flowable<*>> {

  override fun apply(attempts: Flowable<out Throwable>): Flowable<*> {
    return attempts.flatMap { retryDelay(it) }
  }

  private fun retryDelay(e: Throwable): Publisher<*> {
    Logger.d(e, errorLogMessage)
    return Flowable.timer(delayMillis, TimeUnit.MILLISECONDS)
  }
}
