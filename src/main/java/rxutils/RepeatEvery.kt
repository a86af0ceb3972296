package rxutils

import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit

/**
 * Subscribes to the source again [periodMillis] after each time it completes, so it is polled.
 */
fun <T : Any> Flowable<T>.repeatEvery(periodMillis: Long): Flowable<T> =
    repeatWhen { completions -> completions.delay(periodMillis, TimeUnit.MILLISECONDS) }
