/*
 * Closes a resource after a block. A null resource is ignored, and when a cause is pending, any
 * close error is added to that cause as suppressed instead of replacing it.
 */
package io.util

import java.io.Closeable

fun closeFinally(closeable: Closeable?, cause: Throwable?) =
    when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else ->
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
    }
