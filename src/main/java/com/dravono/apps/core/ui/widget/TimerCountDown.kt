package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * Shows the time left until a moment as hours, minutes and seconds, updated every second.
 */
class TimerCountDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var timer: CountDownTimer? = null

    /** Counts down [seconds] from now; a past moment shows zero. */
    fun setCountDown(seconds: Long) {
        reset()
        text = format(seconds)
        timer = object : CountDownTimer(seconds.coerceAtLeast(0) * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = format((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                text = format(0)
            }
        }.start()
    }

    fun setCountDown(until: ZonedDateTime) = setCountDown(Duration.between(ZonedDateTime.now(), until).seconds)

    /** Stops the countdown and clears the text. */
    fun reset() {
        timer?.cancel()
        timer = null
        text = null
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    private fun format(seconds: Long): String {
        val left = seconds.coerceAtLeast(0)
        return "%02d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60)
    }
}
