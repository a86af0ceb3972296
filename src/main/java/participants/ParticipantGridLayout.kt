/*
 * Lays out participant video tiles in a flexbox grid, reusing child views by position.
 * attachContainer must run first, since the container is lateinit and every update posts to it.
 * Setting items either rebinds changed tiles in place, when the count is unchanged, or posts a
 * full updateViews pass that sizes and binds one tile per item and drops surplus children.
 * Changing coloring also posts that pass. Each tile keeps a VideoTileViewHolder in its tag, so
 * later binds reuse its view lookups.
 */
package participants

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import com.opentok.android.VideoUtils
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.video.ParticipantVideo
import com.dravono.apps.feature.chat.video.PublisherVideo
import com.dravono.apps.feature.chat.video.SubscriberVideo
import app.datetime.dpToPx
import app.datetime.getColorCompat
import app.datetime.getSetupProvider
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.datetime.withAlpha
import app.datetime.withImage
import theme.ColorScheme
import logging.Logger
import kotlin.math.ceil

class ParticipantGridLayout {
    private lateinit var container: FlexboxLayout

    private val context: Context
        get() = container.context

    /**
     * Equal values are ignored, so reassigning the same scheme posts no extra pass.
     */
    var coloring: ColorScheme = ColorScheme(0, 0, 0)
        set(value) {
            if (value == field) return
            field = value
            scheduleUpdate()
        }

    var items: List<ParticipantVideo> = emptyList()
        set(value) {
            // Runs before the field is replaced, so an in-place rebind sees the old list through
            // itemCount; that path is taken only when both lists have the same size.
            dispatchChanges(field, value)
            field = value
        }

    val itemCount get() = items.size

    fun attachContainer(container: FlexboxLayout) {
        this.container = container
        coloring = context.getSetupProvider()
    }

    private fun createViewAt(index: Int, item: ParticipantVideo) {
        Logger.log("Creating view at position: $index, $item")
        val existingChild = container.getChildAt(index)
        val view = existingChild ?: container.inflateView(ChatLayouts.itemParticipantVideo).also {
            container.addView(it, index)
        }
        // Up to 2 items go one per row, 3 to 6 go two per row, and 7 or more go three per row.
        val itemsPerRow = when {
            itemCount <= 2 -> 1
            itemCount > 6 -> 3
            else -> 2
        }

        // Tiles are no wider than a row is high
        val rowCount = ceil(itemCount.toFloat() / itemsPerRow).toInt()
        val rowHeight = (container.height * 1.0 / rowCount).toInt()
        val initialWidthPercent = 1f / itemsPerRow
        val initialWidth = initialWidthPercent * container.width
        // Example: 5 items in a 1000 x 900 px container give 2 per row and 3 rows of 300 px; half
        // the width would be 500 px, more than 300, so the basis shrinks to 0.3.
        val itemWidthPercent =
            if (initialWidth > rowHeight) rowHeight / container.width.toFloat()
            else initialWidthPercent

        // A single tile fills the container edge to edge.
        val padding = if (itemCount > 1) context.dpToPx(4f) else 0
        view.setPadding(padding, padding, padding, padding)

        val layoutParams = view.layoutParams as FlexboxLayout.LayoutParams
        layoutParams.flexBasisPercent = itemWidthPercent
        view.layoutParams = layoutParams

        // Reuses the holder stored on an existing child, or creates one for a new view and stores
        // it.
        val tag = view.tag as? VideoTileViewHolder ?: VideoTileViewHolder(view)
        view.tag = tag
        tag.bind(index, item, coloring)
    }

    private fun updateViews() {
        // Children are reused by index and missing ones inflated, so the first items.size children
        // match items.
        items.forEachIndexed(::createViewAt)

        val diff = container.childCount - items.size
        if (diff > 0) container.removeViews(items.size, diff)
    }

    private fun dispatchChanges(old: List<ParticipantVideo>, new: List<ParticipantVideo>) {
        if (old.size != new.size) {
            scheduleUpdate()
        } else {
            // Same count: rebind only the changed items in place
            new.forEachIndexed { index, item ->
                if (item.isContentSame(old[index])) return@forEachIndexed

                // A missing child means the views lag behind the list, so a full pass is posted
                // instead.
                val view = container.getChildAt(index)
                if (view == null) {
                    scheduleUpdate()
                    return@forEachIndexed
                }
                when (val tag = view?.tag as? VideoTileViewHolder) {
                    null -> createViewAt(index, item)
                    else -> tag.bind(index, item, coloring)
                }
            }
        }
    }

    fun clearViews() {
        container.removeAllViews()
        scheduleUpdate()
    }

    fun scheduleUpdate() {
        // The pass runs later from the container's queue rather than inside the setter, and each
        // call queues its own pass.
        container.post(::updateViews)
    }

    private class VideoTileViewHolder(view: View) {
        private val root = view.findViewById<ConstraintLayout>(ChatResourceIds.videoContainer)
        private val card = view.findViewById<CardView>(ChatResourceIds.videoCard)
        private val nameView = view.findViewById<TextView>(ChatResourceIds.name)
        private val initialsView = view.findViewById<TextView>(ChatResourceIds.initials)
        private val avatarImage = view.findViewById<ImageView>(ChatResourceIds.image)
        private val speakingBackground = view.findViewById<View>(ChatResourceIds.speakingBackground)

        private val context = view.context

        init {
            initialsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            avatarImage.clipToOutline = true
        }

        private fun applyPreferredResolution(
            item: ParticipantVideo,
            holder: VideoTileViewHolder
        ) {
            (item as? SubscriberVideo)
                ?.subscriber?.setPreferredResolution(VideoUtils.Size(holder.root.width, holder.root.height))
        }

        fun bind(index: Int, item: ParticipantVideo, coloring: ColorScheme) {
            Logger.log("Binding item at index $index, $item")
            val view = item.view

            if (item.hasVideo && view != null) {
                // A View can have only one parent, so the stream view is detached from its old
                // parent before it is added here; nothing moves if it is already the card's first
                // child.
                if (card.getChildAt(0) != view) {
                    card.removeAllViews()
                    ((view.parent as? ViewGroup))?.removeView(view)
                    card.addView(view)
                }
                // Posted so that root has its laid-out size when the subscriber is asked for a
                // matching resolution; the cast skips publisher tiles.
                root.post { applyPreferredResolution(item, this) }
            } else {
                // Without video, the card is emptied and filled with the primary color behind the
                // initials or avatar.
                card.run {
                    setCardBackgroundColor(coloring.primaryColor)
                    removeAllViews()
                }
            }

            initialsView.isVisible = !item.hasVideo
            avatarImage.isVisible = !item.hasVideo && item.participant.pictureUrl != null
            avatarImage.loadImage(item.participant.pictureUrl)

            speakingBackground.isVisible = item.isSpeaking
            speakingBackground.backgroundTintList = coloring.accentColor.withAlpha(200).toColorStateList()

            // One letter per space-separated word, skipping empty pieces: "Jo Ann Lee" gives
            // "JAL".
            initialsView.text = item.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("")
            nameView.text = item.let {
                when (it) {
                    is PublisherVideo -> context.getString(ChatStrings.publisherLabel)
                    else -> it.name
                }
            }
            // A muted participant gets the audio-off drawable added to their label in the fixed
            // audio-off tint.
            if (!item.hasAudio) nameView.text = nameView.text.toString().withImage(context, ChatDrawables.audioOff, context.getColorCompat(ChatColors.audioOffTint))
        }
    }
}
