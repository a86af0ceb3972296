/*
 * Binds a Program into a session list row: title, date range, capacity, tags, speakers, tracks,
 * banner and the attend/bookmark buttons. Both Factory methods build the holder through the same
 * constructor; they differ only in which layout they inflate. bind loads the item's lists into
 * three nested adapters and applies the ColorScheme. It then gives the progress bar the session's
 * time range and calls onSecondsLeftChanged itself before registering as the bar's listener, so
 * the countdown appears at once and then refreshes on each bar callback. Row clicks and bookmark
 * toggles go back through Callbacks, carrying the item from the most recent bind.
 */
package app.program

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aggregation.AggregationDateValue
import theme.ColorScheme
import app.core.R
import app.dateformat.DatePattern
import daterange.DateFormatMode
import daterange.DateRangeDisplay
import daterange.DateRangeFormatResolver
import daterange.DateRangeFormatter
import app.datetime.DateUtils
import app.datetime.getColorCompat
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.datetime.viewHolderContext
import app.bravano.BravanoAdapter
import app.ui.inforow.InfoRowAdapter
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import app.events.ImageLoadListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.program.ProgramFormat
import com.dravono.apps.core.ui.utils.SparkButton
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import com.dravono.apps.core.ui.widget.TimeProgressBar
import com.dravono.apps.core.ui.widget.TimeProgressView
import org.threeten.bp.Duration
import util.AppLogger
import util.ResourceStrings

class SessionViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks,
    private val dateFormat: DatePattern,
    private val showBanner: Boolean
) : BaseViewHolder<Program>(view), TimeProgressBar.OnStateChangedListener {

    companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks,
            dateFormat: DatePattern = DatePattern.TIME_ONLY,
            showBanner: Boolean = false
        ): SessionViewHolder {
            val view = parent.inflateView(
                R.layout.view_holder_program_session
            )
            return SessionViewHolder(view, callbacks, dateFormat, showBanner)
        }

        /**
         * Same as create but inflates the compact layout; actionButton is nullable and used
         * through safe calls, so the layout may leave that button out.
         */
        fun createCompact(
            parent: ViewGroup,
            callbacks: Callbacks,
            dateFormat: DatePattern = DatePattern.TIME_ONLY,
            showBanner: Boolean = false
        ): SessionViewHolder {
            val view = parent.inflateView(
                R.layout.view_holder_program_session_compact
            )
            return SessionViewHolder(view, callbacks, dateFormat, showBanner)
        }
    }

    /**
     * Extends the adapter listener because the same instance is handed to trackAdapter, which
     * reports track events directly.
     */
    interface Callbacks : BravanoAdapter.BravanoAdapterListener {
        fun onItemClicked(item: Program)
        fun onBookmarkToggled(item: Program)
    }

    private val tagAdapter = TagAdapter(clickable = false)

    private val speakerAdapter = InfoRowAdapter(readOnly = true)
    private val trackAdapter = BravanoAdapter(callbacks, isListItem = true, hasCounter = false)
    val separator: View = view.findViewById(R.id.separator)
    private val titleText: TextView = view.findViewById(R.id.txt_title)
    private val typeIcon: ImageView = view.findViewById(R.id.type_icon)
    private val attendeesText: TextView = view.findViewById(R.id.type)
    private val attendButton: SparkButton = view.findViewById(R.id.btn_attend)
    private val timeProgressView: TimeProgressView = view.findViewById(R.id.time_progress_view)
    private val timeLeftText: TextView = view.findViewById(R.id.txt_time_left)
    private val dateText: TextView = view.findViewById(R.id.txt_date)
    private val actionButton: Button? = view.findViewById(R.id.btn_action)
    private val bannerImage: ImageView = view.findViewById(R.id.img_banner)
    private val bookmarkButton: SparkButton = view.findViewById(R.id.btn_bookmark)
    private val timeIcon: ImageView = view.findViewById(R.id.time_icon)
    private val toLabel = viewHolderContext.getString(R.string.common_to)
    private val tagsRecycler = view.findViewById<RecyclerView>(R.id.recycler)
    private val speakersRecycler =
        view.findViewById<NonTouchableRecyclerView>(R.id.recycler_speakers)
    private val gridRecycler = view.findViewById<NonTouchableRecyclerView>(R.id.grid_recycler)

    private val dateFormatter = DateRangeDisplay(
        DateRangeFormatter(setupProvider, ResourceStrings(viewHolderContext.resources)),
        DateRangeFormatResolver()
    )

    /**
     * Runs after the property initializers above, so dateFormatter was built with the provider
     * value from before this reassignment; later reads, such as in onSecondsLeftChanged and the
     * time text, use the adjusted provider.
     */
    init {
        setupProvider = setupProvider.withAutoAdjust()
        // Tags and the track grid appear only in the default TIME_ONLY mode; any other dateFormat
        // hides both for the holder's lifetime, and bind never shows them again.
        listOf(tagsRecycler, gridRecycler).forEach { recycler ->
            recycler.isVisible = dateFormat == DatePattern.TIME_ONLY
        }
        tagsRecycler.adapter = tagAdapter
        tagsRecycler.layoutManager = FlexboxLayoutManager(viewHolderContext)

        speakersRecycler.adapter = speakerAdapter
        speakersRecycler.layoutManager = LinearLayoutManager(viewHolderContext)
        speakersRecycler.addItemDecoration(
            SpacingItemDecoration(
                viewHolderContext,
                8f
            )
        )

        gridRecycler.adapter = trackAdapter
        gridRecycler.layoutManager = GridLayoutManager(viewHolderContext, 3)

        // Clips the loaded banner to the view's outline shape, so it follows the background's
        // outline instead of drawing past it.
        bannerImage.clipToOutline = true
    }

    /**
     * Called by the progress bar as time passes and once directly from bind; reads the bound item,
     * so it must not run before the first bind.
     */
    override fun onSecondsLeftChanged(secondsLeft: Long) {
        val now = setupProvider.getFormatter().getDateProvider().defaultInstanceT()
        // Both comparisons are strict, so exactly at beginsAt or endsAt the session does not count
        // as ongoing and the progress views are hidden.
        val isOngoing = item.beginsAt.isBefore(now) && item.endsAt.isAfter(now)

        // Integer division truncates: 150 seconds gives 2 minutes and 59 seconds gives 0.
        val minutes = (secondsLeft / 60).toInt()

        listOf(timeProgressView, timeLeftText).forEach { view ->
            view.isVisible = isOngoing && item.format != ProgramFormat.ON_DEMAND
        }
        // Always shows the start time as time only, whatever dateFormat this holder was created
        // with.
        timeProgressView.timeText.text =
            setupProvider.formatWithFormat(item.beginsAt, DatePattern.TIME_ONLY)
        // At zero minutes the remaining-time text is left as it was, so a recycled holder can keep
        // text from an earlier item.
        if (minutes != 0) {
            val sessionTime = Duration.ofMinutes(minutes.toLong())
            val text =
                DateUtils.durationToString(sessionTime, viewHolderContext)
            timeProgressView.timeLeftText.text = text
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: Program, coloring: ColorScheme) {
        super.bind(item, coloring)

        // Null tag or info lists become empty lists, which clears rows left over from a previous
        // binding.
        tagAdapter.setItems(item.tags ?: emptyList())
        speakerAdapter.setItems(item.infoItems ?: emptyList())
        trackAdapter.setItems(item.bravano)
        titleText.text = item.title
        dateText.text = formatDate(item)

        // Capacity views appear only for sessions with a positive limit; the colour and text below
        // are still set when they are hidden.
        listOf(typeIcon, attendeesText).forEach { view -> view.isVisible = item.attendeesLimit > 0 }
        // Zero or negative remaining places both take the full branch; for 3 places the count
        // selects the plural form and also fills its format argument.
        if (item.attendeesRemaining > 0) {
            val color =
                viewHolderContext.getColorCompat(R.color.session_places_available).toColorStateList()
            typeIcon.imageTintList = color
            attendeesText.setTextColor(color)
            attendeesText.text =
                viewHolderContext.resources.getQuantityString(
                    R.plurals.session_places_left,
                    item.attendeesRemaining,
                    item.attendeesRemaining
                )
        } else {
            val color = viewHolderContext.getColorCompat(R.color.session_places_full)
            typeIcon.imageTintList = ColorStateList.valueOf(color)
            attendeesText.setTextColor(color)
            attendeesText.text = viewHolderContext.getString(R.string.session_full)
        }

        if (showBanner) {
            bannerImage.loadImage(item.bannerUrl, R.drawable.placeholder_banner)
        }

        bookmarkButton.setActiveImage(R.drawable.ic_bookmark_filled)
        bookmarkButton.setActiveImageTint(coloring.primaryColor)
        // The first row gets no separator line above it.
        separator.isVisible = bindingAdapterPosition > 0

        attendButton.setChecked(item.isBookmarked)
        attendButton.isEnabled = item.allowBookmarkChange
        // The attend and bookmark buttons show the same state and are mutually exclusive by
        // format: attend for scheduled sessions, bookmark for on-demand ones; either one needs
        // canBookmark or an existing bookmark.
        attendButton.isVisible =
            (item.canBookmark || item.isBookmarked) && item.format != ProgramFormat.ON_DEMAND

        actionButton?.isVisible = item.hasStream && showBanner

        bannerImage.isVisible = showBanner
        bookmarkButton.setChecked(item.isBookmarked)
        bookmarkButton.isEnabled = item.allowBookmarkChange
        bookmarkButton.isVisible =
            (item.canBookmark || item.isBookmarked) && item.format == ProgramFormat.ON_DEMAND

        listOf(dateText, timeIcon).forEach { view -> view.isVisible = item.format != ProgramFormat.ON_DEMAND }

        // A rejected range is only logged and binding continues; the bar's secondsLeft is read
        // below either way.
        if (!timeProgressView.progressBar.setTimeRange(item.beginsAt, item.endsAt)) {
            AppLogger.logMessage("endsAt is before startsAt for a session: $item")
        }
        // Paints the countdown at once instead of waiting for the bar's first callback.
        onSecondsLeftChanged(timeProgressView.progressBar.secondsLeft)

        // Set after the direct call above, so the bar's first change callback cannot arrive before
        // the initial state is painted.
        timeProgressView.progressBar.onStateChangedListener = this

        timeProgressView.progressBar.applyColoring(coloring)
        speakerAdapter.setColoring(coloring)
        tagAdapter.setColoring(coloring)
        trackAdapter.setColoring(coloring)
        titleText.setTextColor(coloring.textColor.toColorStateList())
        actionButton?.backgroundTintList = ColorStateList.valueOf(coloring.primaryColor)
        attendButton.setColors(
            coloring.primaryColor,
            coloring.primaryColor
        )
        attendButton.setActiveImageTint(coloring.primaryColor)
        bookmarkButton.setColors(
            coloring.primaryColor,
            coloring.primaryColor
        )
        // The closures capture this bind's item parameter; rebinding replaces the click listener,
        // so clicks report the current item.
        itemView.setOnClickListener { callbacks.onItemClicked(item) }
        listOf(attendButton, bookmarkButton).forEach { view ->
            view.setEventListener(object : ImageLoadListener {
                // Reports a toggle on every check change.
                override fun onEvent(view: ImageView, isChecked: Boolean) {
                    callbacks.onBookmarkToggled(item)
                }

                override fun onEventEnd(view: ImageView, isChecked: Boolean) {
                    // Reports a second time when the animation ends unchecked, so an uncheck gives
                    // two callbacks and a check gives one.
                    if (!isChecked) {
                        callbacks.onBookmarkToggled(item)
                    }
                }

                override fun onEventStart(view: ImageView, isChecked: Boolean) {}
            })
        }
    }

    /**
     * Chooses the mode in this order: a full-year dateFormat wins, then time only when the
     * program's aggregation or subNavigation is a date aggregation, otherwise date and time.
     */
    private fun formatDate(program: Program): String =
        dateFormatter.formatRange(
            program.beginsAt,
            program.endsAt,
            if (dateFormat == DatePattern.DATE_FULL_YEAR) {
                DateFormatMode.FORCE_FULL_YEAR
            } else if (program.aggregation is AggregationDateValue || program.subNavigation is AggregationDateValue) {
                DateFormatMode.TIME
            } else {
                DateFormatMode.DATE_AND_TIME
            }
        )
}
