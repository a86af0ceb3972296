/*
 * Adds one throwable to another's suppressed list through reflection and supplies a default random
 * source. The addSuppressed Method is looked up once, when the nested holder object is first used.
 */
package app.util.throwable

import app.random.PlatformRandom
import app.random.RandomSource
import java.lang.reflect.Method

open class ThrowableSuppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the call is skipped and the exception is not recorded.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Subclasses may override this to return another RandomSource.
     */
    open fun createStrategy(): RandomSource = PlatformRandom()

    private object AddSuppressedHolder {

        @JvmField
        val addSuppressedMethod: Method?

        init {
            // Only public methods, including inherited ones, are searched. The first match wins,
            // or the result is null.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods
                .firstOrNull { method ->
                    method.name == "addSuppressed"
                            && method.parameterTypes.x() == Throwable::class.java
                }
            // The lookup result is not kept.
            throwableMethods
                .firstOrNull { method ->
                    method.name == "getSuppressed"
                }
        }
    }
}
