/*
 * Call kinds with a cap on simultaneously active publishers; plain video calls are effectively
 * uncapped.
 */
package app.video.config

enum class CallType(val maxActivePublishers: Int) {
    VIDEO_CALL(Int.MAX_VALUE),

    ROUNDTABLE(8),

    ROUNDTABLE_AUDIO(50)

}
