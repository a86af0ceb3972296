/*
 * A compound view inflated from TimeProgressBinding. It exposes the inner TimeProgressBar and the
 * two text views, and formats a start time with the application's date formatter.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import databinding.TimeProgressBinding
import app.dateformat.AdjustedDateFormatter
import app.dateformat.DatePattern
import org.threeten.bp.ZonedDateTime
import com.dravono.apps.core.ui.utils.SetupProvider
import app.datetime.layoutInflater

class TimeProgressView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: TimeProgressBinding
    private var timeProvider: AdjustedDateFormatter

    init {
        binding = TimeProgressBinding.inflate(layoutInflater, this)
        // The application context must implement SetupProvider, or this cast throws during
        // construction.
        timeProvider = (context.applicationContext as SetupProvider).setup().dateFormatter()
    }

    /**
     * These initializers run after the init block above, which has already assigned binding.
     */
    val progressBar: TimeProgressBar = binding.progressBar
    val timeText: TextView = binding.startTime
    val timeLeftText: TextView = binding.endTime

    fun setTimeText(beginsAtDateTime: ZonedDateTime) {
        timeText.setText(timeProvider.formatWithFormat(beginsAtDateTime, DatePattern.TIME_ONLY))
    }
}
