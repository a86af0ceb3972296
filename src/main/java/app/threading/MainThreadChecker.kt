/*
 * Returns whether the current thread's looper is the main looper, so a thread with no looper
 * counts as off it. When off, it calls observer.b with c_2.i(), then observer.a with an
 * IllegalStateException naming the thread, and returns false.
 */
package app.threading

import android.os.Looper
import ed.s_2
import fd.c_2

object MainThreadChecker {
    fun checkMainThread(observer: s_2<*>): Boolean {
        val myLooper = Looper . myLooper ()
        val mainLooper = Looper . getMainLooper ()
        val onMainThread = myLooper == mainLooper
        if (!onMainThread) {
            observer . b (c_2 . i ())
            val thread = Thread . currentThread ()
            val exception = IllegalStateException (
                "Expected to be called on the main thread but was " + thread.name
            )
            observer . a (exception)
        }
        return onMainThread
    }
}
