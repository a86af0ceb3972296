/*
 * Abstract source of random bits. Its companion object is itself a serializable RandomSource that
 * forwards every nextBits call to a platform implementation, chosen once when the companion is
 * initialized.
 */
package app.random

import app.internal.PlatformSupport
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextBits(bitCount: Int): Int

    companion object Default : RandomSource(), Serializable {
        private val implementation: RandomSource = PlatformSupport.implementations.defaultRandom()

        override fun nextBits(bitCount: Int) = implementation.nextBits(bitCount)

        // Serialized form that resolves back to the shared default instance
        private object SerializedDefault : Serializable {
            private const val serialVersionUID: Long = 0
            private fun readResolve(): Any = Default
        }

        /**
         * Java serialization calls this and writes the marker object in place of the companion.
         */
        private fun writeReplace(): Any = SerializedDefault
    }
}
