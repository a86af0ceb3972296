/*
 * Draws one program card with a title, a localized time range plus duration, an optional banner
 * and a bookmark button. Colors come from the ColorScheme given to each bind. Card clicks and
 * button events are reported through Callbacks with the bound program. The formatters and linking
 * words are built once per holder from its context and reused on every bind.
 */
package app.program

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.viewHolderContext as context
import app.datetime.inflateView
import app.datetime.loadImage
import app.dateformat.LocalizedDateFormats
import app.errors.ColorRes
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import app.events.ImageLoadListener
import logging.Logger
import theme.ColorScheme
import app.time.DateDiff
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.utils.SparkButton
import org.threeten.bp.format.DateTimeFormatter

class ProgramViewHolder(
    view: View,
    private val callbacks: Callbacks,
    private val showBanner: Boolean
) : BaseViewHolder<Program>(view) {

    private val cardView = view.findViewById<View>(ViewIds.card)

    private val titleView: TextView = view.findViewById(ViewIds.program_title)
    private val timeView: TextView = view.findViewById(ViewIds.program_time)
    private val attendButton: SparkButton = view.findViewById(ViewIds.attend_button)
    private val bannerImage: ImageView = view.findViewById(ViewIds.banner_image)

    /**
     * The start pattern carries the full date and time; the end pattern carries only the time.
     */
    private val startFormatter: DateTimeFormatter = LocalizedDateFormats.getBestFormatter(context, "EEEE MMMM d, yyyy T")
    private val endFormatter: DateTimeFormatter = LocalizedDateFormats.getBestFormatter(context, "T")
    private val toText: String = context.getString(ResourceIds.common_to)
    private val durationText: String = context.getString(ResourceIds.time_linker_duration)

    @SuppressLint("SetTextI18n")
    override fun bind(item: Program, coloring: ColorScheme) {
        super.bind(item, coloring)
        Logger.log("==> Binding:\n $item")

        cardView.setBackgroundColor(coloring.accentColor)

        titleView.text = item.title
        titleView.setTextColor(coloring.textColor)

        // The duration shown below is totalMinutes of the span from beginsAt to endsAt.
        val duration = DateDiff.between(item.beginsAt, item.endsAt)
        // Assembled as start, "to" word, end, duration linker, then minutes, separated by single
        // spaces; replaceFirstChar upper-cases the start's first character, such as a weekday the
        // locale writes in lower case.
        timeView.text = StringBuilder()
            .append(startFormatter.format(item.beginsAt).replaceFirstChar { it.uppercase() })
            .append(' ').append(toText).append(' ')
            .append(endFormatter.format(item.endsAt))
            .append(' ').append(durationText).append(' ')
            .append(context.getString(ResourceIds.duration_minutes, duration.totalMinutes().toString()))
            .toString()

        // The image loads only when banners are on, but visibility is set on every bind so a
        // recycled card does not keep an old banner.
        if (showBanner) {
            bannerImage.loadImage(item.bannerUrl, ColorRes.banner_placeholder)
        }
        bannerImage.isVisible = showBanner

        attendButton.setColors(coloring.accentColor, coloring.accentColor)
        attendButton.setActiveImageTint(coloring.accentColor)
        attendButton.setChecked(item.isBookmarked)
        attendButton.isEnabled = item.allowBookmarkChange
        // An existing bookmark stays visible even where new ones are not allowed; isEnabled alone
        // decides whether it can change.
        attendButton.isVisible = (item.canBookmark || item.isBookmarked)

        // Listeners are set again on every bind so they capture the program now bound, not one
        // from a recycled position.
        itemView.setOnClickListener { callbacks.onItemClicked(item) }

        // onEvent reports a toggle. When an event ends with the button unchecked, onEventEnd
        // reports one more.
        attendButton.setEventListener(object: ImageLoadListener {
            override fun onEvent(imageView: ImageView?, checked: Boolean) {
                callbacks.onBookmarkToggled(item)
            }
            override fun onEventEnd(imageView: ImageView?, checked: Boolean) {
                if (!checked) {
                    callbacks.onBookmarkToggled(item)
                }
            }
            override fun onEventStart(imageView: ImageView?, checked: Boolean) {}
        })
    }

    interface Callbacks {
        fun onItemClicked(program: Program)
        fun onBookmarkToggled(program: Program)
    }

    companion object Creator {
        fun create(parent: ViewGroup, callbacks: Callbacks, showBanner: Boolean): ProgramViewHolder {
            return ProgramViewHolder(
                parent.inflateView(LayoutIds.item_program),
                callbacks,
                showBanner
            )
        }
    }
}
