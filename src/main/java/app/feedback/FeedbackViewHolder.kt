/*
 * Renders one past meeting as a feedback row and forwards good, bad and not-held clicks to the
 * callbacks. The factory inflates the row layout. Each bind then fills the title, time, place icon
 * and rating area, and decides what is visible from the rating, the not-held flag and a seven-day
 * window after the meeting ends. The edit button switches back to the rating buttons on its own
 * and calls no callback, so nothing changes outside the row until a new rating is picked.
 */
package app.feedback

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.dateformat.DatePattern as DateFormat
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.inflateView
import app.datetime.localizeNumbers
import app.datetime.prependImage
import app.errors.ColorRes
import app.errors.IntegerRes
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import theme.ColorScheme
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import org.threeten.bp.ZonedDateTime

class FeedbackViewHolder(
    view: View,
    val callbacks: Callbacks,
) : BaseViewHolder<PastMeeting>(view) {

    private val helper = AutoTransition()

    private val separatorView = view.findViewById<View>(ViewIds.separator)
    private val titleView = view.findViewById<TextView>(ViewIds.title)
    private val placeIconView = view.findViewById<ImageView>(ViewIds.placeIcon)
    /**
     * Read once from the inflated layout so bind can restore it on a recycled row that last showed
     * the virtual icon.
     */
    private val defaultPlaceIcon = placeIconView.drawable
    private val timeView = view.findViewById<TextView>(ViewIds.time)
    private val goodButton = view.findViewById<Button>(ViewIds.goodButton)
    private val badButton = view.findViewById<Button>(ViewIds.badButton)
    private val notHeldButton = view.findViewById<ButtonUnderlined>(ViewIds.notHeldButton)
    private val statusView = view.findViewById<TextView>(ViewIds.status)
    private val editButton = view.findViewById<Button>(ViewIds.editFeedbackButton)
    private val feedbackTextView = view.findViewById<TextView>(ViewIds.feedbackText)
    private val feedbackIconView = view.findViewById<ImageView>(ViewIds.feedbackIcon)

    init {
        // The duration is read from an integer resource and widened to Long, as setDuration takes
        // milliseconds as a Long.
        helper.setDuration(context.resources.getInteger(IntegerRes.transitionDuration).toLong())
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: PastMeeting, coloring: ColorScheme) {
        titleView.text = item.eventTitle

        // Builds the text from the short date, the start time and the end time, then localizes its
        // digits and uppercases the first character.
        timeView.text = context.getString(
            ResourceIds.meetingTime,
            setupProvider.formatWithFormat(item.beginsAt, DateFormat.DATE_SHORT),
            setupProvider.formatWithFormat(item.beginsAt, DateFormat.TIME_ONLY),
            setupProvider.formatWithFormat(item.endsAt, DateFormat.TIME_ONLY),
        )
            .localizeNumbers(context)
            .replaceFirstChar { it.titlecase() }

        // The icon shows only when a place is set, and both branches reset the image so a recycled
        // row never keeps the wrong one.
        placeIconView.isVisible = item.place != null
        if (item.isVirtual) {
            placeIconView.setImageResource(ColorRes.virtualPlaceIcon)
        } else {
            placeIconView.setImageDrawable(defaultPlaceIcon)
        }

        separatorView.isVisible = (bindingAdapter?.itemCount ?: 0) > 0

        goodButton.text = context
            .getString(ResourceIds.meetingFeedbackGood)
            .prependImage(context, ColorRes.feedbackGoodIcon)
        badButton.text = context
            .getString(ResourceIds.meetingFeedbackBad)
            .prependImage(context, ColorRes.feedbackBadIcon)

        notHeldButton.applyTextColorState(coloring.accentColor)

        // Show the rating that was already given
        if (item.rating == 1f) {
            // A rating of 1 maps to the bad label and icon, and 5 maps to the good ones; no other
            // value sets either.
            feedbackTextView.text = context.getString(ResourceIds.meetingFeedbackBad)
            feedbackIconView.setImageDrawable(context.getDrawable(ColorRes.feedbackBadIcon))
        } else if (item.rating == 5f) {
            feedbackTextView.text = context.getString(ResourceIds.meetingFeedbackGood)
            feedbackIconView.setImageDrawable(context.getDrawable(ColorRes.feedbackGoodIcon))
        }

        // Listeners are set again on every bind, so a recycled row reports the item it currently
        // shows.
        goodButton.setOnClickListener { callbacks.onGoodFeedback(item) }
        badButton.setOnClickListener { callbacks.onBadFeedback(item) }
        notHeldButton.setOnClickListener { callbacks.onNotHeldFeedback(item) }

        // Feedback can only be given up to one week after the meeting end time
        val canFeedback = item.endsAt.isAfter(ZonedDateTime.now().minusDays(7L))

        // Example: a meeting that ended three days ago, unrated and not marked as not held, shows
        // all four of these. After eight days canFeedback is false, so they stay hidden, and any
        // stored rating is still shown but can't be edited.
        listOf(goodButton, badButton, notHeldButton, statusView).forEach {
            it.isVisible = item.rating == null && !item.isNotHeld && canFeedback
        }
        listOf(feedbackTextView, feedbackIconView).forEach {
            it.isVisible = item.rating != null
        }

        editButton.isVisible = item.rating != null && canFeedback
        // The transition begins before the visibility changes so they animate. The cast is guarded
        // because itemView may not be a ViewGroup.
        editButton.setOnClickListener {
            (itemView as? ViewGroup)?.let(TransitionManager::beginDelayedTransition)
            listOf(goodButton, badButton, notHeldButton, statusView)
                .forEach { it.isVisible = true }
            listOf(editButton, feedbackTextView, feedbackIconView)
                .forEach { it.isVisible = false }
        }
    }

    /**
     * Each method receives the item bound at the moment of the click.
     */
    interface Callbacks {
        fun onGoodFeedback(item: PastMeeting)
        fun onBadFeedback(item: PastMeeting)
        fun onNotHeldFeedback(item: PastMeeting)
    }

    /**
     * Inflates the feedback row layout into the parent and wraps it with the given callbacks.
     */
    companion object FACTORY {
        fun create(parent: ViewGroup, callbacks: Callbacks): FeedbackViewHolder =
            FeedbackViewHolder(parent.inflateView(LayoutIds.feedbackItem), callbacks)
    }
}
