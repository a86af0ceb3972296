/*
 * Runs a suspend block, with or without a receiver, at once on the calling thread instead of
 * dispatching it, and hands its outcome to the continuation returned by
 * wrapCompletion(completion). Both overloads follow the same steps. They install the completion's
 * thread context, run the block until it first suspends or finishes, restore the context, and then
 * deliver the outcome.
 */
package app.coroutines

import continuations.wrapCompletion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

object UndispatchedStarter {

    fun <T> startCoroutine(block: suspend () -> T, completion: Continuation<T>) {
        var actualCompletion = wrapCompletion(completion)
        var result: Any? = null
        try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)

            try {
                result = block.startCoroutineUninterceptedOrReturn(actualCompletion)
            } finally {
                // This runs in finally so the caller's thread context comes back even when the
                // block throws before suspending.
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }
        // COROUTINE_SUSPENDED means the block will resume actualCompletion itself later, so
        // resuming here would complete it twice.
        if (result === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST") actualCompletion.resume(result as T)
    }

    fun <R, T> startCoroutine(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
        var actualCompletion = wrapCompletion(completion)
        var result: Any? = null
        try {
            val context = completion.context
            val oldValue = updateThreadContext(context, null)

            try {
                result = block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            actualCompletion.resumeWithException(e)
            return
        }
        if (result === COROUTINE_SUSPENDED) return
        @Suppress("UNCHECKED_CAST") actualCompletion.resume(result as T)
    }
}
