package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.Result
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resuming through intercepted() means the first step of each coroutine runs on the dispatcher of
 * the completion's context, not on the calling thread.
 */
@OptIn(InternalCoroutinesApi::class)
object CoroutineStarter {

    /**
     * Creates a coroutine from [block] and resumes it cancellably through its interceptor.
     *
     * An exception thrown before the first suspension is passed to [completion].
     */
    fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        try {
            block.createCoroutineUnintercepted(completion)
                .intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            // A throw while creating or first resuming the coroutine is reported to completion, so
            // the caller never sees it.
            completion.resumeWithException(e)
        }
    }

    /**
     * Similar to [startCoroutine] but for [suspend receiver][block] functions.
     *
     * @param receiver suspend function receiver.
     * @param completion the completion continuation.
     * @param onCancellation handler passed on to the cancellable resume.
     */
    fun <R, T> startCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
    ) {
        try {
            // onCancellation is passed to the cancellable resume unchanged. Null means no handler.
            block.createCoroutineUnintercepted(receiver, completion)
                .intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }

    /**
     * Resumes the already created coroutine [block] cancellably through its interceptor.
     *
     * An exception thrown while doing so is passed to [completion].
     */
    fun startCoroutineNoReceiver(
        block: Continuation<Unit>,
        completion: Continuation<*>
    ) {
        try {
            // completion is used only to report a throw from this call. The normal result of block
            // goes to the completion it was created with.
            block.intercepted().resumeCancellableWith(Result.success(Unit))
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }
    }
}
