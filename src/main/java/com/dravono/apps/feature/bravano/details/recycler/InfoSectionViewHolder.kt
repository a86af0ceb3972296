/*
 * Renders the header card of the exhibitor details list: a banner image or video stream, the logo,
 * name, category and location, a main action button, and floating bookmark and meeting buttons.
 * bind sets text and visibility from the InfoSection and then calls bindButton last. bindButton
 * decides the final state of the main button and of bookmarkFab, bookmarkSpark and meetingFab,
 * overriding what bind set earlier for those three. Every click is forwarded to the Callbacks held
 * by the parent ExhibitorDetailsAdapter.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import app.datetime.applyColoring
import app.datetime.getColorCompat
import app.datetime.loadImage
import app.datetime.setMargins
import app.datetime.viewHolderContext
import app.datetime.prependImage
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.model.InfoSection
import databinding.ItemInfoSectionBinding
import theme.ColorScheme

class InfoSectionViewHolder(binding: ItemInfoSectionBinding, private val parentAdapter: ExhibitorDetailsAdapter) : BaseViewHolder<InfoSection>(binding.root) {

    private val logoImage = binding.logoImage
    private val bookmarkFab = binding.bookmarkFabButton
    private val meetingFab = binding.meetingFabButton
    private val bookmarkSpark = binding.bookmarkSparkButton
    private val mainButton = binding.mainButton
    private val nameText = binding.name
    private val groupText = binding.group
    private val locationText = binding.location
    private val seeOnMapButton = binding.seeOnMap
    private val bannerCard = binding.bannerCard
    private val playerView = binding.playerView
    private val bannerImage = binding.bannerImage
    private val logoSpace = binding.logoSpace
    private val logoBorder = binding.logoBorder

    /**
     * Both bookmark buttons share one listener, set once here because it needs no item. Listeners
     * that depend on the item are set in bind instead.
     */
    init {
        val sparks = arrayOf(bookmarkFab, bookmarkSpark)
        for (spark in sparks) {
            spark.setOnClickListener(::onBookmarkSparkClick)
        }
    }

    private fun onMeetingSlotsClick(item: InfoSection, view: View) {
        parentAdapter.callbacks.showMeetingSlots(item.meetingSlots)
    }

    private fun onBookmarkClick(view: View) {
        parentAdapter.callbacks.onBookmarkClick()
    }

    /**
     * The spark animation plays only when the button is not yet checked, that is, when the tap is
     * about to bookmark. An unbookmarking tap calls the callback without animating. isChecked
     * mirrors item.isBookmarked from the last bind.
     */
    private fun onBookmarkSparkClick(view: View) {
        if (!bookmarkSpark.isChecked) {
            bookmarkSpark.playAnimation()
        }
        parentAdapter.callbacks.onBookmarkClick()
    }

    private fun onTalkNowClick(view: View) {
        parentAdapter.callbacks.onTalkNowClick()
    }

    /**
     * The location text is clickable even when the map button is hidden, so the condition that
     * shows seeOnMapButton is checked again here. A tap with no map or no location does nothing.
     */
    private fun onSeeOnMapClick(item: InfoSection, view: View) {
        val exhibitorMap = item.exhibitorMap
        val location = item.location

        if (location != null && exhibitorMap != null) {
            parentAdapter.callbacks.openExhibitorMap(exhibitorMap)
        }
    }

    private fun onMeetingFabClick(item: InfoSection, view: View) {
        parentAdapter.callbacks.showMeetingSlots(item.meetingSlots)
    }

    /**
     * Index 0 of compoundDrawables is the left drawable. It is null when the text has no icon, and
     * then only the text color changes.
     */
    private fun tintLocationIcon() {
        locationText.compoundDrawables[0]?.apply {
            setColorFilter(ContextCompat.getColor(viewHolderContext, R.color.exhibitorListLayout), PorterDuff.Mode.SRC_ATOP)
        }
        locationText.setTextColor(ContextCompat.getColor(viewHolderContext, R.color.exhibitorListLayout))

    }

    /**
     * Chooses one of three modes in priority order. If chat is available, the button reads Talk
     * now, and meetingFab shows only when there are slots. Otherwise, any slot gives Book meeting
     * and hides meetingFab. Otherwise, the main button itself toggles the bookmark and all three
     * floating buttons are hidden. For example, no chat and two slots selects the second mode,
     * which shows both bookmark buttons.
     */
    private fun bindButton(item: InfoSection, coloring: ColorScheme) {
        when {
            item.isChatAvailable -> {
                mainButton.text = viewHolderContext.getString(R.string.common_talk_now).prependImage(viewHolderContext, icon = R.drawable.ic_talk_now, tint = -1)
                mainButton.isActivated = false
                mainButton.setOnClickListener(::onTalkNowClick)
                meetingFab.visibility = if (item.meetingSlots.isEmpty()) GONE else VISIBLE
                listOf(bookmarkFab, bookmarkSpark).forEach {
                    it.visibility = VISIBLE
                }
            }
            item.meetingSlots.isNotEmpty() -> {
                mainButton.text = viewHolderContext.getString(R.string.book_meeting_button).prependImage(viewHolderContext, icon = R.drawable.ic_book_meeting)
                mainButton.isActivated = false
                mainButton.setOnClickListener { onMeetingSlotsClick(item, it) }
                meetingFab.visibility = GONE
                listOf(bookmarkFab, bookmarkSpark).forEach {
                    it.visibility = VISIBLE
                }
            }
            else -> {
                // Only this mode reflects the bookmark on the main button; the other two reset
                // isActivated, so a recycled holder does not keep an old activated state.
                mainButton.isActivated = item.isBookmarked
                mainButton.setOnClickListener(::onBookmarkClick)
                mainButton.text = if (item.isBookmarked) {
                    viewHolderContext.getString(R.string.common_bookmarked).prependImage(viewHolderContext, icon = R.drawable.ic_bookmarked, tint = coloring.primaryColor)
                } else {
                    viewHolderContext.getString(R.string.common_bookmark).prependImage(viewHolderContext, icon = R.drawable.ic_bookmark, tint = ContextCompat.getColor(viewHolderContext, R.color.exhibitorFooterLayout))
                }
                (listOf(bookmarkFab, bookmarkSpark, meetingFab)).forEach { button ->
                    button.visibility = GONE
                }
            }
        }
    }

    override fun bind(item: InfoSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        item.videoStream?.let { videoStream ->
            playerView.loadStream(videoStream, item.bannerImageUrl, autoPlay = true)
        }

        nameText.text = item.name
        locationText.text = item.location
        groupText.text = item.category

        bannerImage.loadImage(item.bannerImageUrl)
        logoImage.loadImage(item.logo)
        logoImage.clipToOutline = true
        locationText.visibility = if (item.location != null) VISIBLE else GONE
        groupText.visibility = if (item.category != null) VISIBLE else GONE
        // The card is hidden only when there is neither a video nor an image. When both exist the
        // video wins, so the player shows and bannerImage stays hidden.
        bannerCard.visibility = if (item.videoStream == null && item.bannerImageUrl == null) GONE else VISIBLE
        playerView.visibility = if (item.videoStream != null) VISIBLE else GONE
        bannerImage.visibility = if (item.videoStream == null && item.bannerImageUrl != null) VISIBLE else GONE
        seeOnMapButton.visibility = if (item.exhibitorMap != null && item.location != null) VISIBLE else GONE
        // For the three floating buttons, these visibilities and the loop below are replaced by
        // bindButton, which runs at the end of bind.
        meetingFab.visibility = if (!item.meetingSlots.isNullOrEmpty()) VISIBLE else GONE
        bookmarkSpark.visibility = if (item.meetingSlots.isNullOrEmpty()) VISIBLE else GONE
        logoImage.visibility = if (item.logo == null) GONE else VISIBLE

        val sparks = arrayOf(bookmarkFab, bookmarkSpark)
        for (spark in sparks) {
            spark.visibility = if (item.meetingSlots?.isNotEmpty() == true) VISIBLE else GONE
        }
        // The logo space and border show only when a logo sits with a banner or a video, and then
        // the logo is clipped to its background outline. Both views get the same condition, so the
        // loop leaves the outline provider matching it. Without the space, the logo instead takes
        // a top margin of 24 below.
        val views = arrayOf(logoSpace, logoBorder)
        for (view in views) {
            view.visibility = if ((item.bannerImageUrl != null || item.videoStream != null) && item.logo != null) VISIBLE else GONE
            if (view.visibility == VISIBLE) {
                logoImage.outlineProvider = ViewOutlineProvider.BACKGROUND
            } else {
                logoImage.outlineProvider = null

            }
        }

        if (logoSpace.visibility != VISIBLE) {
            logoImage.setMargins(top = 24f)
        } else {
            logoImage.setMargins(top = 0f)
        }

        // The location text and the map button share one handler, rebound on each bind so it
        // captures the current item.
        arrayOf(locationText, seeOnMapButton).forEach { spark ->
            spark.setOnClickListener { v -> onSeeOnMapClick(item, v) }
        }
        meetingFab.setOnClickListener { v -> onMeetingFabClick(item, v) }

        mainButton.applyColoring(coloring)
        bookmarkFab.imageTintList = ColorStateList.valueOf(if (item.isBookmarked) coloring.primaryColor else viewHolderContext.getColorCompat(R.color.exhibitorListLayout))
        bookmarkSpark.setColors(coloring.primaryColor, coloring.primaryColor)
        bookmarkSpark.setActiveImageTint(coloring.primaryColor)
        bookmarkSpark.isChecked = item.isBookmarked
        listOf(nameText, groupText, locationText).forEach { text -> text.setTextColor(coloring.textColor) }
        playerView.applyColoring(coloring)

        // Posted, so it runs after bind returns; its color therefore replaces the
        // coloring.textColor set above for locationText.
        locationText.post(::tintLocationIcon)
        bindButton(item, coloring)
    }
}
