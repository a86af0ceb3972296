/*
 * Creates handlers for a looper and exposes a main-looper dispatcher built on an asynchronous
 * handler. Platform API levels decide how the asynchronous handler is obtained.
 */
package app.util.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null when building the handler or its context throws, because runCatching turns any failure
     * into null.
     */
    @JvmField
    val MAIN_THREAD: MainThreadDispatcherBase? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true))
    }.getOrNull()

    // Builds an asynchronous handler where the platform offers one, else a plain handler
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler =
            if (async && Build.VERSION.SDK_INT >= 16) {
                when {
                    // From API 28 onward, the public createAsync factory is called reflectively.
                    Build.VERSION.SDK_INT >= 28 ->
                        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                                .invoke(null, looper) as Handler
                    else ->
                        try {
                            // On API 16 to 27, the three-argument constructor is looked up and
                            // called with async set to true.
                            Handler::class.java.getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.java
                            ).newInstance(looper, null, true)
                        } catch (ignored: NoSuchMethodException) {
                            // Falls back to a plain, non-asynchronous handler when that
                            // constructor does not exist.
                            Handler(looper)
                        }
                }
            } else {
                Handler(looper)
            }
}
