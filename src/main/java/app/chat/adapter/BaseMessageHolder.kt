/*
 * Supplies what every chat bubble shares: spacers, sender name, time, send progress, retry,
 * reactions, avatar and corner shapes, each set from the message status and its MessagePosition in
 * a group. Subclasses are built through inflate and call super.bind before binding their own
 * views. They may replace bubbleView, the click handling and the corner shaping. Taps, long
 * clicks, avatar taps and retry taps go to the MessageCallbacks object that each subclass
 * supplies.
 */
package app.chat.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.transition.TransitionManager
import com.dravono.apps.core.ui.widget.DravonoLoader
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.errors.ColorRes
import app.dateformat.DatePattern
import app.datetime.dpToPx
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.chat.message.AbstractMessage
import app.chat.message.MessagePosition
import app.chat.message.MessageStatus
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import util.CornerRadii
import util.nullIfBlank

abstract class BaseMessageHolder<MESSAGE : AbstractMessage>(
    itemView: View
) : BaseViewHolder<MESSAGE>(itemView) {

    /**
     * Subclasses narrow this to their own sub-interface so they can fire extra events while the
     * base still calls these three.
     */
    protected abstract val callbacks: MessageCallbacks

    interface MessageCallbacks {
        fun onAvatarClick(message: AbstractMessage)
        fun onRetry(message: AbstractMessage)
        fun onItemLongClick(message: AbstractMessage, view: View): Boolean
    }

    private val bubble: View = itemView.findViewById(ChatResourceIds.bubble)
    /**
     * These lookups are nullable so a layout may leave these views out; every use below is a safe
     * call.
     */
    private val avatar: ImageView? = itemView.findViewById(ChatResourceIds.avatar)
    private val senderName: TextView? = itemView.findViewById(ChatResourceIds.senderName)
    private val timeText: TextView? = itemView.findViewById(ChatResourceIds.timeText)
    private val loader: DravonoLoader? = itemView.findViewById(ChatResourceIds.loader)
    private val retryText: TextView? = itemView.findViewById(ChatResourceIds.retry)
    private val reactionsText: TextView? = itemView.findViewById(ChatResourceIds.reactions)

    private val topSpace: Space = itemView.findViewById(ChatResourceIds.topSpace)
    private val bottomSpace: Space = itemView.findViewById(ChatResourceIds.bottomSpace)

    /**
     * Radii are in dp and are converted to pixels in applyCornerRadii; the small radius marks the
     * corner that faces a neighbouring bubble of the same group.
     */
    private val largeRadius = 8f
    private val smallRadius = 3f

    protected open fun shouldTintBackground() = true

    /**
     * Tinting, corner shaping and click listeners all go through this property, so a subclass can
     * point them at another view.
     */
    protected open val bubbleView: View?
        get() = bubble

    override fun bind(item: MESSAGE, coloring: ColorScheme) {
        super.bind(item, coloring)
        // Only outgoing bubbles are tinted here, and only when the subclass allows it.
        if (!item.status.isIncoming() && shouldTintBackground()) {
            bubbleView?.backgroundTintList = coloring.bubbleColor.toColorStateList()
        }
        applyCornerRadii(item, item.cornerRadii)
        // Each view's state is set on every bind because a recycled holder would otherwise keep
        // the previous message's values. Spacers appear only at group edges, so the gaps separate
        // groups.
        topSpace.isVisible = item.position.isFirstInGroup()
        bottomSpace.isVisible = item.position.isLastInGroup()
        senderName?.isVisible =item.position.isFirstInGroup()
        senderName?.text = item.sender.name
        // Shown only under a group's last bubble, and hidden when sending failed, where the retry
        // text is shown instead.
        timeText?.isVisible = item.position.isLastInGroup() && item.status != MessageStatus.SENDING_ERROR
        timeText?.text = setupProvider.formatWithFormat(item.date, DatePattern.TIME_ONLY)
        bubbleView?.setOnClickListener {
            handleItemClick(item)
        }
        bubbleView?.setOnLongClickListener {
            return@setOnLongClickListener handleLongClick(item)
        }
        loader?.isVisible = item.status == MessageStatus.SENDING
        loader?.indeterminateTintList = coloring.accentColor.toColorStateList()
        retryText?.isVisible = item.status == MessageStatus.SENDING_ERROR
        retryText?.setOnClickListener { callbacks.onRetry(item) }
        reactionsText?.isVisible = item.reactions.isNotEmpty()
        reactionsText?.text = buildReactionsText(item)
        // A reaction from the current user tints the chip with the reaction background blended 18
        // percent toward the accent colour. Otherwise the tint is cleared so a recycled view drops
        // it.
        if (item.myReaction != null) {
            val blend = ColorUtils.blendARGB(
                getViewHolderContext().getColorCompat(ChatColors.reactionBackground),
                coloring.accentColor,
                0.18f
            )
            reactionsText?.backgroundTintList = blend.toColorStateList()
        } else {
            reactionsText?.backgroundTintList = null
        }

        // Invisible rather than gone, so the earlier bubbles keep the same indent as the last one,
        // which shows the avatar.
        avatar?.isInvisible = !item.position.isLastInGroup()
        avatar?.setOnClickListener { callbacks.onAvatarClick(item) }
        avatar?.loadImage(item.sender.image, placeholder = ColorRes.avatarPlaceholder)
    }

    /**
     * A failed message retries on tap. Otherwise, a bubble whose time is hidden by default toggles
     * it with an animated layout change: a MIDDLE bubble shows its time on one tap and hides it on
     * the next, until the next bind resets it by position.
     */
    open protected fun handleItemClick(item: MESSAGE) {
        if (item.status == MessageStatus.SENDING_ERROR) {
            callbacks.onRetry(item)
            return
        }
        if (!item.position.isLastInGroup() && timeText != null) {
            val parent = itemView.parent as ViewGroup
            TransitionManager.beginDelayedTransition(parent)
            timeText.isGone = timeText.isVisible
        }
    }

    protected fun handleLongClick(item: MESSAGE): Boolean {
        return callbacks.onItemLongClick(item, itemView)
    }

    /**
     * Sorts reactions by count, highest first, writing the char, the count and a space for each:
     * ('a', 2) and ('b', 5) give "b5 a2 ". No reactions give an empty string, which is passed
     * through nullIfBlank.
     */
    private fun buildReactionsText(message: MESSAGE): String? {
        val string = buildString {
            message.reactions
                .asSequence()
                .sortedByDescending { it.count }
                .forEach { row ->
                    append(row.char)
                    append(row.count)
                    append(' ')
                }
        }
        return string.nullIfBlank()
    }

    private fun incomingCornerRadii(position: MessagePosition): FloatArray = when(position) {
            MessagePosition.TOP -> CornerRadii.cornerRadii(largeRadius, bottomLeft = smallRadius)
            MessagePosition.SINGLE -> CornerRadii.cornerRadii(largeRadius)
            MessagePosition.MIDDLE -> CornerRadii.pairedRadii(smallRadius, largeRadius, largeRadius, smallRadius)
            MessagePosition.BOTTOM -> CornerRadii.cornerRadii(largeRadius, topLeft = smallRadius)
    }

    private fun outgoingCornerRadii(position: MessagePosition): FloatArray = when(position) {
        MessagePosition.TOP -> CornerRadii.cornerRadii(largeRadius, bottomRight = smallRadius)
        MessagePosition.SINGLE -> CornerRadii.cornerRadii(largeRadius)
        MessagePosition.MIDDLE -> CornerRadii.pairedRadii(largeRadius, smallRadius, smallRadius, largeRadius)
        MessagePosition.BOTTOM -> CornerRadii.cornerRadii(largeRadius, topRight = smallRadius)
    }

    private inline val MESSAGE.cornerRadii
        get() = when {
            status.isIncoming() -> incomingCornerRadii(position)
            else -> outgoingCornerRadii(position)
        }

    /**
     * mutate keeps the radius change from reaching other views that share the drawable's state. A
     * background that is not a GradientDrawable is left unchanged.
     */
    protected open fun applyCornerRadii(item: MESSAGE, cornersRadiiInDp: FloatArray) {
        (bubbleView?.background?.mutate() as? GradientDrawable)?.let {
            it.cornerRadii = cornersRadiiInDp.map { getViewHolderContext().dpToPx(it).toFloat() }.toFloatArray()
        }
    }

    protected companion object {

        /**
         * Returns the wrapper, which becomes itemView, with the content layout inflated into its
         * container, so the base lookups and the subclass lookups all search one view tree.
         */
        fun inflate(parent: ViewGroup, contentLayoutRes: Int, isIncoming: Boolean): View {
            val wrapperLayout = parent.inflateView(if (isIncoming) ChatLayouts.incomingMessage else ChatLayouts.outgoingMessage)
            val targetWrapper: FrameLayout = wrapperLayout.findViewById(ChatResourceIds.messageContainer)
            targetWrapper.inflateView(contentLayoutRes, true)
            return wrapperLayout
        }

    }
}
