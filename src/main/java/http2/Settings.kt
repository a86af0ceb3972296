/*
 * Holds up to ten integer settings indexed by id, with a bit mask recording which ids have been
 * set. The typed getters fall back to defaults for unset ids, and merge copies only the ids that
 * are set in the other instance.
 */
package http2

class Settings {
    private var bitSet = 0
    private val values = IntArray(10)

    operator fun get(id: Int): Int = values[id]

    val headerTableSize: Int
        get() = if ((bitSet and 2) != 0) values[1] else -1

    val maxFrameSize: Int
        get() = if ((bitSet and (1 shl 5)) != 0) values[5] else 0x4000

    val maxConcurrentStreams: Int
        get() = if ((bitSet and (1 shl 4)) != 0) values[4] else Int.MAX_VALUE

    fun getInitialWindowSize(defaultValue: Int): Int = if ((bitSet and (1 shl 7)) != 0) values[7] else defaultValue

    fun isSet(id: Int): Boolean = (bitSet and (1 shl id)) != 0

    fun merge(other: Settings) {
        for (i in 0..9) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    fun set(id: Int, value: Int): Settings {
        // Out-of-range ids are silently ignored, so the bit mask never marks an index outside
        // 0..9.
        if (id in values.indices) {
            bitSet = bitSet or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int = Integer.bitCount(bitSet)

    companion object
}
