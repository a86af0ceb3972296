/*
 * Binds a SummarySection into the summary card: title, image, countdown, bookmark controls, a main
 * action button, tags, time range, start date, place, type and seat limit. bind picks one of three
 * main-button modes: join a roundtable, save or bookmark, or open the live discussion. Taps are
 * reported through Callbacks, and the holder changes no state itself. While bound, an Rx interval
 * refreshes the time-left text and live badge every 10 seconds. Each bind cancels the previous
 * subscription and onUnbind cancels it, so a recycled holder runs at most one timer.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SessionSummaryBinding
import theme.ColorScheme
import app.programs.actions.Colors
import app.programs.actions.Icons
import app.errors.LayoutIds
import app.programs.actions.Plurals
import app.programs.actions.Strings
import app.dateformat.DatePattern
import app.datetime.DateUtils
import app.datetime.withImage
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.events.ImageLoadListener
import app.datetime.withAlpha
import logging.Logger
import app.ui.adapter.BaseViewHolder
import app.ui.tags.TagAdapter
import app.ui.theme.ModeResolver
import app.video.config.CallType
import app.errors.ColorRes
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.adapter.vh.VideoStream
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.widget.TimerCountDown
import com.dravono.apps.feature.sessions.details.SeatLimit
import com.dravono.apps.feature.sessions.details.SummarySection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import util.ProtoDefaults
import java.util.concurrent.TimeUnit

/**
 * Sessions or roundtable start info summary
 */
class SessionViewHolder(
    binding: SessionSummaryBinding,
    private val callbacks: Callbacks
) : BaseViewHolder<SummarySection>(binding.root),
    ImageLoadListener {

    private val title: TextView = binding.title
    private val image: ImageView = binding.image
    private val imageCard: CardView = binding.imageCard
    private val limitText: TextView = binding.limitText
    private val bookmarkSparkButton: SparkButton = binding.bookmarkSparkButton
    private val bookmarkButton: FloatingActionButton = binding.bookmarkButton
    private val tagsRecyclerView: RecyclerView = binding.tagsRecyclerView
    private val timeText: TextView = binding.timeText
    private val placeIcon: ImageView = binding.placeIcon
    private val placeText: TextView = binding.placeText
    private val typeIcon: ImageView = binding.typeIcon
    private val typeText: TextView = binding.typeText
    private val timeLeft: TextView = binding.timeLeft
    private val liveBadge: TextView = binding.liveBadge
    private val discussionButton: ImageView = binding.discussionButton
    private val mainButton: Button = binding.mainButton
    private val countDown: TimerCountDown = binding.counter
    private val startsAtIcon = binding.startsAtIcon
    private val startAtText = binding.startAtText
    private val timeIcon = binding.timeIcon

    /**
     * One adapter per holder. It is attached in init and refilled and recolored on every bind.
     */
    private val tagsAdapter = TagAdapter()

    /**
     * Resolved once at construction and reused by formatTimeRange on every bind.
     */
    private val toLabel = getViewHolderContext().getString(Strings.common_to)
    private val durationLabel = getViewHolderContext().getString(Strings.time_linker_duration)
    private val protoDefaults = ProtoDefaults()
    /**
     * Holds the running live-badge refresh subscription, or null when none is running.
     */
    private var liveBadgeDisposable: Disposable? = null

    /**
     * Every user action in the card is forwarded through these methods, including bookmark
     * toggles, join taps and discussion taps.
     */
    interface Callbacks {
        fun onPrimaryAction()
        fun onJoinRequested()
        fun onDiscussionRequested(discussion: Discussion?, videoStream: VideoStream?, imageUrl: String?)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: SummarySection, coloring: ColorScheme) {
        super.bind(item, coloring)
        val videoStream = item.stream
        val roundtable = item.roundtable
        val seatsInfo = item.seatsInfo
        val videoStatus = videoStream?.startsAt
        with(countDown) {
            // The countdown shows only when a start time exists, passes both checks against
            // protoDefaults.defaultInstanceT() and its plusHours(24L), and displayStartsAt is set. Any failed
            // condition hides it.
            visibility = if (videoStatus == null || !videoStatus.isAfter(protoDefaults.defaultInstanceT()) ||
                !videoStatus.isBefore(protoDefaults.defaultInstanceT().plusHours(24L)) || !item.displayStartsAt) GONE else VISIBLE
            if (videoStatus != null) {
                // The start time is passed to setCountDown even when the countdown is hidden.
                setCountDown(videoStatus)
            }
        }
        title.text = item.title
        // The card is hidden when there is no URL, but loadImage is still called, with null.
        imageCard.isVisible = item.imageUrl != null
        image.loadImage(url = item.imageUrl)
        discussionButton.setOnClickListener {
            // A tap does nothing when the section has no discussion.
            item.discussion?.let { discussion ->
                callbacks.onDiscussionRequested(discussion, item.stream, item.imageUrl)
            }
        }
        // A seat-limited section counts as available only while seatsLeft is above 0. For example,
        // WithLimit with 0 seats left makes isAvailable false, so the bookmark buttons stay
        // visible only if the item is already bookmarked.
        val isAvailable = when (seatsInfo) {
            is SeatLimit.WithLimit -> seatsInfo.seatsLeft > 0
            SeatLimit.Unlimited -> true
        }
        val isBookmarkButtonVisible = item.allowBookmarkChange && isAvailable
        bookmarkSparkButton.isChecked = item.isBookmarked
        bookmarkSparkButton.isEnabled = item.allowBookmarkChange
        // This is the default visibility. The roundtable and bookmark branches below overwrite it,
        // and only the live-discussion branch keeps it.
        arrayOf(bookmarkSparkButton, bookmarkButton).forEach { button ->
            button.visibility = if (item.isBookmarked || isBookmarkButtonVisible) VISIBLE else GONE
        }
        if (item.format == ProgramFormat.ON_DEMAND) {
            val eventIcon = Icons.ic_on_demand_bookmark
            bookmarkSparkButton.setActiveImage(eventIcon)
            bookmarkSparkButton.setInactiveImage(eventIcon)
        } else {
            bookmarkSparkButton.setActiveImage(Icons.ic_bookmark_active)
            bookmarkSparkButton.setInactiveImage(Icons.ic_bookmark_inactive)
        }
        bookmarkSparkButton.setActiveImageTint(coloring.primaryColor)
        bookmarkSparkButton.setColors(
            coloring.primaryColor,
            coloring.primaryColor
        )
        // Branch order matters. A joinable roundtable wins first, then bookmark mode. The
        // live-discussion mode is left for a non-null discussion that is either live or has no
        // visible bookmark button.
        if (roundtable != null && roundtable.canJoin) {
            // Roundtable access
            mainButton.isVisible = true
            discussionButton.isVisible = item.discussion != null
            // For roundtables the bookmark buttons show only to moderators, and only under the
            // same availability rule as above.
            arrayOf(bookmarkSparkButton, bookmarkButton).forEach { button ->
                button.visibility = if (roundtable.canModerate && isBookmarkButtonVisible) VISIBLE else GONE
            }
            // Whether the call is an audio roundtable decides the mode, which selects the image
            // drawn beside the join label.
            val mode =
                ModeResolver.resolve(roundtable.callType == CallType.ROUNDTABLE_AUDIO)
            with(mainButton) {
                val label = getViewHolderContext().getString(Strings.common_join)
                text = label.withImage(getViewHolderContext(), mode)
                setTextColor(getViewHolderContext().getColorCompat(Colors.main_button_text))
                backgroundTintList = coloring.primaryColor.toColorStateList()
                setOnClickListener {
                    callbacks.onJoinRequested()
                }
            }
        } else if ((!item.discussionLive && isBookmarkButtonVisible) || item.discussion == null) {

            // In this mode both bookmark buttons are hidden, and the main button takes over the
            // save or bookmark role.
            discussionButton.isVisible = item.discussion != null
            arrayOf(bookmarkSparkButton, bookmarkButton).forEach { button ->
                button.visibility = View.GONE
            }
            // Display correct action button when bookmark
            mainButton.isVisible = item.allowBookmarkChange
            when {
                item.isBookmarked -> {
                    // Picks seat wording or bookmark wording from the seat limit. On-demand items
                    // ignore this label and use their own strings below.
                    val labelRes = resolveActionLabelRes(
                        seatLimit = seatsInfo,
                        booked = item.isBookmarked
                    )

                    val eventIcon = if (item.format == ProgramFormat.ON_DEMAND) {
                        getViewHolderContext().getString(Strings.on_demand_saved) to Icons.ic_on_demand_button
                    } else {
                        getViewHolderContext().getString(labelRes) to Icons.ic_bookmarked
                    }
                    val iconColor = coloring.primaryColor
                    with(mainButton) {
                        text = eventIcon.first.withImage(getViewHolderContext(), eventIcon.second, iconColor)
                        setTextColor(iconColor)
                        // Bookmarked state uses the primary color for text and icon over a
                        // translucent tint of that color. The unbookmarked state uses a solid
                        // primary background instead.
                        val alpha =
                            iconColor.withAlpha(20)
                        mainButton.backgroundTintList = ColorStateList.valueOf(alpha)
                    }
                }

                else -> {
                    val labelRes = resolveActionLabelRes(
                        seatLimit = seatsInfo,
                        booked = item.isBookmarked
                    )

                    val eventIcon = if (item.format == ProgramFormat.ON_DEMAND) {
                        getViewHolderContext().getString(Strings.on_demand_save) to Icons.ic_on_demand_button
                    } else {
                        getViewHolderContext().getString(labelRes) to Icons.ic_bookmark
                    }
                    with(mainButton) {
                        val iconColor = getViewHolderContext().getColorCompat(Colors.main_button_text)
                        text = eventIcon.first.withImage(getViewHolderContext(), eventIcon.second, iconColor)
                        setTextColor(iconColor)
                        backgroundTintList = coloring.primaryColor.toColorStateList()
                    }
                }
            }
            // Taps report onPrimaryAction only when allowBookmarkChange is true, matching the
            // button's visibility rule.
            mainButton.setOnClickListener {
                if (item.allowBookmarkChange) {
                    callbacks.onPrimaryAction()
                }
            }
        } else {
            discussionButton.isVisible = false
            mainButton.isVisible = true
            // This branch is reached only when item.discussion was non-null at bind time. The
            // separate discussion icon is hidden because the main button now opens the discussion.
            val (text, res) = getViewHolderContext().getString(Strings.common_live_discussion) to ColorRes.ic_live_discussion
            with(mainButton) {
                val iconColor = getViewHolderContext().getColorCompat(Colors.main_button_text)
                this.text = text.withImage(getViewHolderContext(), res, iconColor)
                backgroundTintList = coloring.primaryColor.toColorStateList()
                setTextColor(iconColor)
                setOnClickListener {
                    callbacks.onDiscussionRequested(item.discussion, item.stream, item.imageUrl)
                }
            }
        }
        // A null tag list clears the tags.
        tagsAdapter.setItems(item.tags.orEmpty())
        bindTimeRange(item.startsAt, item.endsAt)
        // On-demand items have no time range to show, so both the text and the icon are hidden.
        arrayOf(timeText, timeIcon).forEach {
            it.visibility = if (item.format != ProgramFormat.ON_DEMAND) VISIBLE else GONE
        }
        if (videoStatus != null) {
            // Date and time are formatted separately and inserted into the stream_start template
            // in that order. Without a start time, startAtText keeps its old text but is hidden
            // below.
            val date = setupProvider.formatWithFormat(
                videoStatus, DatePattern.DATE_FULL_YEAR
            ).capitalize()
            val time = setupProvider.formatWithFormat(
                videoStatus, DatePattern.TIME_ONLY
            ).capitalize()
            startAtText.text = String.format(getViewHolderContext().getString(Strings.stream_start), date, time)
        }
        arrayOf(startAtText, startsAtIcon).forEach {
            // Start info shows only when there is a start time and the item allows displaying it.
            it.visibility = if (videoStatus != null && item.displayStartsAt) VISIBLE else GONE
        }
        placeText.text = item.place
        arrayOf(placeIcon, placeText).forEach {
            // A null, empty or whitespace-only place hides both the icon and the text.
            it.visibility = if (item.place.isNullOrBlank()) GONE else VISIBLE
        }
        typeText.text = item.type
        arrayOf(typeIcon, typeText).forEach {
            it.visibility = if (item.type.isNullOrBlank()) GONE else VISIBLE
        }
        bindLimit(item.seatsInfo)
        // Restarted on every bind so the badge tracks the newly bound item.
        startLiveBadgeRefresh()
        title.setTextColor(coloring.textColor)
        tagsAdapter.setColoring(coloring)
    }

    /**
     * Unlimited seating uses bookmark wording and a seat limit uses booking wording. For example,
     * WithLimit with booked true gives seat_booked, and Unlimited with booked false gives
     * bookmark_session.
     */
    private fun resolveActionLabelRes(seatLimit: SeatLimit, booked: Boolean): Int {
        return when (seatLimit) {
            SeatLimit.Unlimited -> pickFreeLabelRes(booked)
            is SeatLimit.WithLimit -> pickBookedLabelRes(booked)
        }
    }

    private fun pickBookedLabelRes(booked: Boolean): Int {
        return if (booked) Strings.seat_booked else Strings.book_seat
    }

    private fun pickFreeLabelRes(booked: Boolean): Int {
        return if (booked) Strings.session_bookmarked else Strings.bookmark_session
    }

    /**
     * Any main SparkButton event triggers onPrimaryAction.
     */
    override fun onEvent(view: ImageView, byUser: Boolean) {
        callbacks.onPrimaryAction()
    }

    override fun onEventStart(view: ImageView, byUser: Boolean) {
    }

    override fun onEventEnd(view: ImageView, byUser: Boolean) {
        // An end event triggers onPrimaryAction only when the user did not cause it.
        if (!byUser) callbacks.onPrimaryAction()
    }

    /**
     * Positive counts use the plural resource, with the count as both quantity and format
     * argument. Zero or negative falls back to the explanation label.
     */
    private fun seatsLeftText(seatsLeft: Int): String {
        return if (seatsLeft > 0) {
            getViewHolderContext().resources.getQuantityString(
                Plurals.seats_left,
                seatsLeft, seatsLeft
            )
        } else {
            getViewHolderContext().getString(Strings.seats_explanation_label)
        }
    }

    private fun limitColorRes(seatsLeft: Int): Int =
        if (seatsLeft > 0) Colors.seats_available else Colors.seats_full

    private fun bindLimitText(seatsLeft: Int) {
        with(limitText) {
            // The text and the compound-drawable tint share the color chosen by limitColorRes, so
            // the icon matches the text.
            setTextColor(getViewHolderContext().getColorCompat(limitColorRes(seatsLeft)).toColorStateList())
            TextViewCompat.setCompoundDrawableTintList(this, getViewHolderContext().getColorCompat(limitColorRes(seatsLeft)).toColorStateList())
            text = seatsLeftText(seatsLeft)
        }
    }

    /**
     * The text is updated for every WithLimit but shown only when the limit itself is positive.
     * For example, a limit of 0 hides it whatever seatsLeft is. Unlimited hides it without
     * touching the text.
     */
    private fun bindLimit(seatLimit: SeatLimit) {
        val visible = when (seatLimit) {
            is SeatLimit.WithLimit -> {
                bindLimitText(seatLimit.seatsLeft)
                seatLimit.limit > 0
            }
            SeatLimit.Unlimited -> {
                false
            }
        }
        limitText.isVisible = visible
    }

    private fun formatTimeRange(
        startsAt: ZonedDateTime,
        endsAt: ZonedDateTime,
        duration: Duration,
        pattern: DatePattern
    ): String {
        val start = setupProvider.formatWithFormat(
            startsAt, DatePattern.DATETIME_FULL
        ).capitalize()
        val end = setupProvider.formatWithFormat(
            endsAt, pattern
        )
        // Produces "start to end duration X". The start always uses DATETIME_FULL and is
        // capitalized, while the end uses the pattern chosen by bindTimeRange.
        return "$start $toLabel $end $durationLabel ${DateUtils.durationToString(duration, getViewHolderContext())}"
    }

    private fun updateTimeLeft() {
        // Runs on each timer tick and reads the currently bound item. The session counts as
        // started only strictly between startsAt and endsAt relative to
        // protoDefaults.defaultInstanceT().
        val isStarted =
            item.startsAt.isBefore(protoDefaults.defaultInstanceT()) && item.endsAt.isAfter(
                protoDefaults.defaultInstanceT()
            )
        val now = protoDefaults.defaultInstanceT()
        // Whole minutes, truncated by integer division. For example, an end 150 seconds away gives
        // 2.
        val remainingMinutes = ((item.endsAt.toEpochSecond() - now.toEpochSecond()) / 60).toInt()
        arrayOf(timeLeft, liveBadge).forEach {
            // Both the time-left text and the live badge show only while started and while the
            // item allows start info.
            it.visibility = if (!isStarted || !item.displayStartsAt) GONE else VISIBLE
        }
        // At 0 minutes or fewer the text is left as it was.
        if (remainingMinutes > 0) {
            val durationToEnd = Duration.ofMinutes(remainingMinutes.toLong())

            val remaining = DateUtils.durationToString(durationToEnd, getViewHolderContext())
            timeLeft.text = getViewHolderContext().getString(Strings.time_left, remaining)
        }
    }

    private fun startLiveBadgeRefresh() {
        cancelLiveBadgeRefresh()
        // The first tick fires immediately (delay 0), then every 10 seconds until disposed.
        liveBadgeDisposable = Observable.interval(
            0,
            10,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = {
                Handler(Looper.getMainLooper()).post {
                    updateTimeLeft()
                }
            },
            onError = { error ->
                Logger.log(error, "Error refreshing live badge")
            }
        )
    }

    private fun cancelLiveBadgeRefresh() {
        // Safe to call with nothing running. Clearing the field lets the next start begin fresh.
        liveBadgeDisposable?.dispose()
        liveBadgeDisposable = null
    }

    private fun bindTimeRange(startsAt: ZonedDateTime, endsAt: ZonedDateTime) {
        val duration = Duration.between(startsAt, endsAt)
        val pattern =
            if (duration.toHours().toInt() < 24) {
                DatePattern.TIME_ONLY
            } else {
                DatePattern.DATETIME_FULL
            }
        timeText.text = formatTimeRange(startsAt, endsAt, duration, pattern)
    }

    override fun onUnbind() {
        super.onUnbind()
        // Stops the refresh so an unbound holder no longer updates its views.
        cancelLiveBadgeRefresh()
    }

    companion object Factory {
        /**
         * Inflates the section_program_summary layout into parentView and wraps it in a new
         * holder.
         */
        fun create(parentView: ViewGroup, callbacks: Callbacks): SessionViewHolder {
            val binding =
                SessionSummaryBinding.bind(parentView.inflateView(LayoutIds.section_program_summary))
            return SessionViewHolder(
                binding,
                callbacks
            )
        }
    }

    /**
     * Runs after all the property initializers above, so the views and tagsAdapter already exist.
     * setupProvider is replaced here before any bind formats dates, FlexboxLayoutManager lets tags
     * wrap across lines, and the spark button reports its events back to this holder.
     */
    init {
        setupProvider = setupProvider.withAutoAdjust()
        tagsRecyclerView.apply {
            adapter = tagsAdapter
            layoutManager = FlexboxLayoutManager(getViewHolderContext())
        }
        bookmarkSparkButton.setEventListener(this)
    }
}
