/*
 * Shows one availability slot as a "begin – end" time line, a caption and a toggle button. Strings
 * and the unavailable colour are resolved once at construction. Each bind picks the texts and
 * caption colour from the slot's isAvailable value. Taps on either the button or the whole row
 * send the current slot to the callback.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.annotation.SuppressLint
import android.view.View
import app.ui.adapter.BaseViewHolder
import ui.binding.VisitFooterBinding
import app.dateformat.DatePattern
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.getColorCompat
import app.datetime.localizeNumbers
import resources.ResourceColors
import app.errors.ResourceIds
import theme.ColorScheme

/**
 * Shows a meeting slot with its time range and a button to toggle its availability
 */
class MeetingSlotViewHolder(
    binding: VisitFooterBinding,
    private val onToggleSlotListener: (MeetingSlot) -> Unit
) : BaseViewHolder<MeetingSlot>(binding.root) {

    private val timeText = binding.primaryText
    private val titleText = binding.secondaryText
    private val toggleButton = binding.actionButton

    /**
     * Public rather than private, unlike the other views here. It is shown only for rows after the
     * first.
     */
    val separatorView: View = binding.switchRow.secondaryView

    private val unavailableColor = context.getColorCompat(
        ResourceColors.unavailable
    )
    private val meetingLabel = context.getString(ResourceIds.meetingCaptionLabel)
    private val unavailableLabel = context.getString(ResourceIds.unavailableMeetingCaption)
    private val toggleUnavailableText = context.getString(ResourceIds.slotUnavailableToggle)
    private val toggleAvailableText = context.getString(ResourceIds.slotAvailableToggle)

    init {
        // The inherited setupProvider is replaced once, before any bind, so every time format in
        // bind goes through the adjusted provider.
        setupProvider = setupProvider.withAutoAdjust()
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: MeetingSlot, coloring: ColorScheme) {
        super.bind(item, coloring)
        if (item.isAvailable) {
            titleText.text = meetingLabel
        } else {
            titleText.text = unavailableLabel
        }

        // The button offers the opposite state. An available slot shows toggleUnavailableText, and
        // an unavailable one shows toggleAvailableText.
        if (item.isAvailable) {
            toggleButton.text = toggleUnavailableText
        } else {
            toggleButton.text = toggleAvailableText
        }

        val beginsAtText = setupProvider.formatWithFormat(item.beginsAt, DatePattern.TIME_ONLY)
        val endsAtText = setupProvider.formatWithFormat(item.endsAt, DatePattern.TIME_ONLY)

        // Begin time, separator string and end time are joined with spaces, then localizeNumbers
        // runs on the whole string. That concatenation is why the i18n lint warning is suppressed
        // on bind.
        timeText.text = "$beginsAtText ${context.getString(ResourceIds.timeSeparator)} $endsAtText".localizeNumbers(context)

        // Both listeners call the same callback with the item bound now, and they are reset on
        // each bind for recycled holders.
        toggleButton.setOnClickListener {
            onToggleSlotListener.invoke(item)
        }

        itemView.setOnClickListener {
            onToggleSlotListener.invoke(item)
        }

        toggleButton.applyTextColorState(coloring.accentColor)
        // Unavailable slots use the fixed unavailable colour instead of the scheme's text colour.
        titleText.setTextColor(
            if (item.isAvailable) {
                coloring.textColor
            } else {
                unavailableColor
            }
        )

        // Position 0 hides the separator. A holder not attached to the adapter reports NO_POSITION
        // (-1), which also hides it.
        separatorView.visibility = if (adapterPosition > 0) View.VISIBLE else View.GONE
    }
}
