/*
 * Fills one event details card by rebuilding a vertical container on every bind. bind first points
 * setupProvider at the bound event and clears the container. It then appends a date row, a
 * timezone row, a contact row and a description, where every row after the date is optional and
 * brings its own divider. Contact clicks go to onItemSelected and the timezone switch to onRetry,
 * and coloring is applied once all rows exist.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.adapter.BaseViewHolder
import app.binding2.ExpandableLayoutBinding
import app.binding2.LinearContainerBinding
import app.binding2.SwapTextBinding
import app.binding2.UnderlinedButtonBinding
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.details.adapter.CommunityContentListener
import androidx.appcompat.content.res.AppCompatResources
import app.dateformat.DatePattern
import app.datetime.applyColoring
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.fromHtml
import app.datetime.getColorCompat
import app.datetime.getLayoutInflater
import app.datetime.inflateView as inflate
import app.datetime.localizeNumbers
import app.datetime.toColorStateList
import logging.Logger
import app.home.items.Address
import app.home.items.DetailsSection
import app.resources.ColorResource
import app.resources.Layout
import app.resources.PlaceholderImage
import resources.StringRes
import theme.ColorScheme
import org.threeten.bp.ZoneId as DeviceZones
import java.util.Locale
import org.threeten.bp.format.TextStyle

class EventHeaderViewHolder private constructor(
    binding: LinearContainerBinding,
    private val callbacks: CommunityContentListener
) :
    BaseViewHolder<DetailsSection>(
        binding.root
    ) {
    /**
     * Target of every row and the parent against which dividers are inflated; bind empties it
     * before adding rows.
     */
    private val sectionContainer = binding.content

    private fun addDescription(
        section: DetailsSection,
        layout: LinearLayout,
        coloring: ColorScheme
    ) {
        // Only null skips the block, so an empty or blank description still gets a divider and an
        // expandable view. The early return also smart-casts description to non-null below.
        section.description ?: return

        layout.addView(createDivider())

        val view = ExpandableLayoutBinding.inflate(
            layout.getLayoutInflater(),
            layout,
            false
        ).root
        // Markup is rendered into styled text, then trimmed so surrounding whitespace does not pad
        // the expandable block.
        view.text = section.description.fromHtml().trim()
        view.setSeeMorePressedColor(coloring.accentColor)
        view.setTextColors(
            color = coloring.textColor,
            linkColor = coloring.accentColor
        )
        layout.addView(view)
    }

    private fun addContact(
        section: DetailsSection,
        layout: LinearLayout,
        coloring: ColorScheme
    ) {
        val text = section.address?.address
        // A missing address and a blank one both drop the row together with its divider.
        if (text.isNullOrBlank()) {
            return
        }
        layout.addView(createDivider())

        val binding = SwapTextBinding.inflate(
            layout.getLayoutInflater(),
            layout,
            false
        )

        binding.imageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                PlaceholderImage.contactIcon
            )
        )
        binding.imageButton.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                PlaceholderImage.contactActionIcon
            )
        )

        binding.swapTextView.text = section.address?.address
        binding.swapTextView.setTextColor(coloring.textColor)
        binding.imageButton.drawable.setColorFilter(coloring.accentColor, PorterDuff.Mode.SRC_ATOP)

        // The button only gets a listener when the bound item has an address, and a click hands
        // that address to onItemSelected.
        item.address?.let { address ->
            binding.imageButton.setOnClickListener { onContactClick(address, it) }
        }
        layout.addView(binding.root)
    }

    private fun onContactClick(address: Address, view: View) {
        callbacks.onItemSelected(address)
    }

    private fun addTimezone(
        section: DetailsSection,
        layout: LinearLayout,
        coloring: ColorScheme
    ) {
        // Null when the event carries no timezone id; isSameTimezone is then null too, and the row
        // is still shown.
        val timezone = section.event.timezone?.let { DeviceZones.of(it) }
        val isSameTimezone = timezone?.isSameTimezone(DeviceZones.systemDefault())

        // Skips only when both zones have the same offset right now. For example, an event in
        // Europe/Paris seen on a Europe/Berlin device is skipped, because both are at +01:00 in
        // winter.
        if (isSameTimezone == true) {
            Logger.info("Event timezone the same like device timezone, skipping timezone switch")
            return
        }

        layout.addView(createDivider())

        val binding = UnderlinedButtonBinding.inflate(
            layout.getLayoutInflater(),
            layout,
            false
        )
        val textView = binding.swapTextView
        // Hybrid events get bold, accent-colored text and an accent-tinted icon, while other types
        // keep the layout's look.
        if (section.event.type == EventType.HYBRID) {
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.setTextColor(coloring.accentColor)
            binding.imageView.imageTintList = coloring.accentColor.toColorStateList()
        }

        // Only an explicit false shows the event's zone, and null and true both take the
        // device-zone branch. A null event zone is shown as "??".
        if (section.event.isDeviceTimezone == false) {
            val timezoneName = timezone?.getDisplayName(TextStyle.FULL, Locale.getDefault()) ?: "??"

            textView.text = context.getString(StringRes.timezoneEvent, timezoneName)
            binding.underlinedButton.text = context.getText(StringRes.timezoneEventAction)
        } else {
            // Here the string is fetched unformatted and then filled by String.format with the
            // device zone's full name.
            textView.text = context.getString(StringRes.timezoneLocal).format(
                DeviceZones.systemDefault().getDisplayName(TextStyle.FULL, Locale.getDefault())
            )
            binding.underlinedButton.text = context.getText(StringRes.timezoneLocalAction)
        }
        binding.underlinedButton.applyTextColorState(coloring.accentColor)
        binding.underlinedButton.setOnClickListener {
            onTimezoneSwitchClick(it)
        }
        layout.addView(binding.root)
    }

    private fun onTimezoneSwitchClick(view: View) {
        callbacks.onRetry()
    }

    /**
     * Builds one date line from the section's start and optional end. No end gives a full
     * date-time, and an end on the same local date gives one date with a from-to time span.
     * Otherwise a dateRange string holds two full date-times. Every part is formatted through
     * setupProvider, so bind must refresh it first.
     */
    private fun addDate(
        section: DetailsSection,
        layout: LinearLayout
    ) {
        val binding = SwapTextBinding.inflate(
            layout.getLayoutInflater(),
            layout,
            false
        )
        binding.imageView.setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                PlaceholderImage.dateIcon
            )
        )

        val text = if (section.endDate == null) {
            setupProvider.formatWithFormat(
                section.startDate,
                DatePattern.DATETIME_FULL
            )
                .localizeNumbers(context)
        } else {
            // Compares calendar dates as each value carries them. For example, 10:00 to 18:00 on
            // one day takes this branch, while 22:00 to 02:00 the next day takes the range branch.
            val sameDay = section.startDate.toLocalDate() == section.endDate.toLocalDate()

            if (sameDay) {
                val startDate = setupProvider.formatWithFormat(
                    section.startDate,
                    DatePattern.DATE_FULL
                )
                    .localizeNumbers(context)
                // Lowercased because the word sits mid-sentence, between the date and the start
                // time.
                val midString = context.getString(StringRes.commonFrom).lowercase()
                val startTime =
                    setupProvider.formatWithFormat(
                        section.startDate,
                        DatePattern.TIME_ONLY
                    ).localizeNumbers(context)
                val endString = context.getString(StringRes.dateTo)
                val endTime =
                    setupProvider.formatWithFormat(
                        section.endDate,
                        DatePattern.TIME_ONLY
                    ).localizeNumbers(context)

                "$startDate $midString $startTime $endString $endTime"
            } else {
                val startDateTime = setupProvider.formatWithFormat(
                    section.startDate,
                    DatePattern.DATETIME_FULL
                )
                    .localizeNumbers(context)
                val endDateTime = setupProvider.formatWithFormat(
                    section.endDate,
                    DatePattern.DATETIME_FULL
                ).localizeNumbers(context)

                context.getString(
                    StringRes.dateRange,
                    startDateTime,
                    endDateTime
                )
            }
        }
        // Capitalises only the first character, so a line that begins with a lowercase word still
        // starts with a capital.
        binding.swapTextView.text = text.replaceFirstChar { it.uppercase() }

        layout.addView(binding.root)
    }

    private fun createDivider(): View {
        return sectionContainer.inflate(Layout.divider)
    }

    /**
     * A getter, so each read takes a fresh now. Offsets are compared only for this instant, so
     * zones sharing an offset today count as equal even if their daylight rules differ later.
     */
    private val currentDate get() = org.threeten.bp.ZonedDateTime.now()

    // Compares the zone offsets at the current date.
    private fun DeviceZones.isSameTimezone(other: DeviceZones): Boolean =
        this.rules.getOffset(currentDate.toInstant()) == other.rules.getOffset(currentDate.toInstant())

    override fun bind(item: DetailsSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        // Must come before addDate, which formats every date through setupProvider.
        setupProvider = setupProvider.withEvent(item.event)
        // Holders are reused, so old rows are removed before rebuilding; without this, each bind
        // would append a second set.
        sectionContainer.removeAllViews()
        addDate(item, sectionContainer)
        addTimezone(item, sectionContainer, coloring)
        addContact(item, sectionContainer, coloring)
        addDescription(item, sectionContainer, coloring)

        (itemView as? ViewGroup)?.applyColoring(coloring)
        // Runs after all rows are added, so the coloring pass on the line above reaches them. The
        // background comes from a fixed color resource, not from the scheme.
        itemView.setBackgroundColor(context.getColorCompat(ColorResource.sectionBackground))
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: CommunityContentListener
        ): EventHeaderViewHolder {
            // Inflated with attachToParent false, because the RecyclerView attaches the item view
            // itself.
            val binding = LinearContainerBinding.inflate(
                parent.getLayoutInflater(),
                parent,
                false
            )

            return EventHeaderViewHolder(binding, callbacks)
        }
    }
}
