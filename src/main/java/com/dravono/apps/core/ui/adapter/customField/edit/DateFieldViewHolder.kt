/*
 * Row for a date field: bind shows the stored date as "dd/M/yyyy" text, and tapping the text or
 * the calendar button opens a DatePickerDialog with this holder as its listener. A chosen date
 * becomes midnight UTC, is shown at once, and is sent to callbacks as a copy of the item; the
 * bound item itself is left as it is.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.app.DatePickerDialog
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TextView
import app.customfield.DateCustomField
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import resources.R
import theme.ColorScheme

class DateFieldViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks
) : CustomFieldViewHolder<DateCustomField>(view, callbacks), DatePickerDialog.OnDateSetListener {

    private val dateText: TextView = view.findViewById(R.id.date)
    private val calendarButton: ImageButton = view.findViewById(R.id.calendar_button)

    init {
        // Replaces the inherited setupProvider once per holder with its withNoAdjust() form, so
        // both formatting calls below use that form.
        setupProvider = setupProvider.withNoAdjust()
    }

    override fun bind(item: DateCustomField, coloring: ColorScheme) {

        super.bind(item, coloring)

        dateText.text = item.date?.let { date ->
            setupProvider.formatWithPattern(date = date, pattern = "dd/M/yyyy")
        }
        val views = arrayOf(dateText, calendarButton)
        // Inputs are enabled only when isEmpty() is true, and the listeners are set again on each
        // bind.
        views.forEach { view ->
            view.isEnabled = item.isEmpty()
            view.setOnClickListener {
                onFieldClicked(view)
            }
        }
    }

    private fun onFieldClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        showDatePicker()
    }

    private fun showDatePicker() {
        // With no stored date, the picker opens at today's date.
        val initValue = item.date ?: setupProvider.getFormatter().getDateProvider().defaultInstanceT()

        DatePickerDialog(
            getViewHolderContext(),
            R.style.DatePickerDialogTheme,
            this,
            initValue.year,
            initValue.monthValue - 1,
            initValue.dayOfMonth
        ).show()
    }

    private fun notifyDateChanged(date: ZonedDateTime) {
        val update = item.copy(date = date)
        callbacks.onItemAction(update)
    }

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // For example, day 5 with month index 2 becomes month 3 at 00:00 UTC and is shown as
        // "05/3/" followed by the year.
        val date = ZonedDateTime.of(year, month + 1, day, 0, 0, 0, 0, ZoneOffset.UTC)
        dateText.text = setupProvider.formatWithPattern(date = date, pattern = "dd/M/yyyy")
        notifyDateChanged(date)
    }

    companion object DateFieldViewHolderFactory {

        fun create(
            parent: ViewGroup,
            callbacks: CustomFieldViewHolder.ActionCallbacks
        ): DateFieldViewHolder {
            return DateFieldViewHolder(
                parent.inflate(R.layout.item_custom_field_date),
                callbacks
            )
        }
    }
}
