/*
 * Declares static bindings to native image routines and loads their library. init reports the
 * result through a callback instead of throwing, so call the external methods only after onLoaded.
 */
package com.dravono.apps.feature.scan.jni

import android.graphics.PointF
import androidx.annotation.Keep
import logging.Logger

@Keep
object ImageJNI {
    const val JNI_MODULE = "cardscannermodule"

    @JvmStatic
    external fun findCardCorner(address: Long)

    @JvmStatic
    external fun unwarpImage(quadrilateral: List<PointF>, inputAddr: Long, outputAddr: Long)

    @JvmStatic
    external fun scanImage(corners: List<PointF>, inputAddr: Long, outputAddr: Long)

    @JvmStatic
    external fun shapeOfImage(): ArrayList<PointF>

    fun init(callbacks: ModuleLoadCallback) {
        try {
            System.loadLibrary(JNI_MODULE)
            callbacks.onLoaded()
        } catch (e: UnsatisfiedLinkError) {
            Logger.d(e, "Error loading JNI module: $JNI_MODULE")
            callbacks.onLoadFailed()
        }
    }

    interface ModuleLoadCallback {
        fun onLoaded()
        fun onLoadFailed()
    }
}
