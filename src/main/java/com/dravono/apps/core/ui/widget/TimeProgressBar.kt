/*
 * A progress bar that fills as the current time moves from beginsAt to endsAt. setTimeRange stores
 * the range and starts updateProgress. updateProgress reschedules itself every second until the
 * end time has passed. On each run it also reports the seconds left to an optional listener.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.graphics.ColorUtils
import org.threeten.bp.ZonedDateTime
import res.FilterViewModel
import theme.ColorScheme
import app.datetime.toColorStateList

class TimeProgressBar(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, FilterViewModel.timeProgressBarStyle) {

    var beginsAt: ZonedDateTime? = null
        private set
    var endsAt: ZonedDateTime? = null
        private set

    var onStateChangedListener: OnStateChangedListener? = null

    init {
        // Progress is measured in thousandths of the range.
        setMax(1000)
    }

    private fun updateProgress() {
        val beginsAt = this.beginsAt ?: return
        val endsAt = this.endsAt ?: return
        val nowI = ZonedDateTime.now()
        onStateChangedListener?.onSecondsLeftChanged(secondsLeft)
        if (nowI.isAfter(endsAt)) { // past
            setProgress(max)
        } else if (nowI.isBefore(beginsAt)) { // future
            setProgress(0)
            scheduleUpdate()
        } else {
            setProgress(
                ((nowI.toEpochSecond() - beginsAt.toEpochSecond()).toFloat() / (endsAt.toEpochSecond() - beginsAt.toEpochSecond()) * max).toInt()
            )
            scheduleUpdate()
        }
    }

    /**
     * The loop ends only when the past branch is reached or the range is cleared, because each run
     * then declines to reschedule.
     */
    private fun scheduleUpdate() {
        postDelayed({ runScheduledUpdate() }, 1000L)
    }

    private fun runScheduledUpdate() = updateProgress()

    /**
     * Pending callbacks are not removed. The next scheduled run finds beginsAt null and returns
     * early, which stops the loop.
     */
    fun reset() {
        beginsAt = null
        endsAt = null
    }

    fun applyColoring(coloring: ColorScheme) {
        val bgColor = ColorUtils.blendARGB(Color.WHITE, coloring.primaryColor, 0.4f)
        (progressDrawable as? LayerDrawable)?.getDrawable(1)?.setTintList(bgColor.toColorStateList())
    }

    fun setTimeRange(beginsAt: ZonedDateTime, endsAt: ZonedDateTime): Boolean {
        // Rejects ranges that end before they begin. Equal times are accepted.
        if (beginsAt.isAfter(endsAt)) return false
        this.beginsAt = beginsAt
        this.endsAt = endsAt
        updateProgress()
        return true
    }

    /**
     * Returns 0 when no end time is set and never goes negative after the end.
     */
    val secondsLeft: Long
        get() = (
            endsAt.let { it?.toEpochSecond() ?: 0L } - ZonedDateTime.now().toEpochSecond()
        ).coerceAtLeast(0)

    fun interface OnStateChangedListener {
        fun onSecondsLeftChanged(secondsLeft: Long)
    }
}
