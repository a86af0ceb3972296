/*
 * Shows an image message with the ImageView as the bubble itself: the image view replaces the base
 * bubble view, is clipped to its outline and is never tinted. Each bind reloads the image through
 * applyCornerRadii so its rounded corners follow the group position. Tapping a received or sent
 * image reports it through onImageTap; other statuses keep the base retry or time toggle.
 */
package app.chat.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import app.datetime.RoundedCornersTransformation
import app.datetime.loadImageWithListener
import app.chat.message.ImageMessage
import app.chat.message.MessageStatus

class ImageMessageHolder private constructor(
    itemView: View,
    override val callbacks: ImageCallbacks
) : BaseMessageHolder<ImageMessage>(itemView) {

    override fun shouldTintBackground() = false

    interface ImageCallbacks : MessageCallbacks {
        fun onImageTap(message: ImageMessage)
    }

    private val imageView: ImageView = itemView.findViewById(ChatResourceIds.image)

    /**
     * Runs after imageView is assigned, because it is declared above, so the overridden bubbleView
     * getter already returns the image here.
     */
    init {
        bubbleView.clipToOutline = true
    }

    override val bubbleView: ImageView
        get() = imageView

    /**
     * Passes the x radius of the top-left, top-right, bottom-left and bottom-right corners, read
     * from the same GradientDrawable layout the base uses, as dp values directly to the
     * transformation.
     */
    override fun applyCornerRadii(item: ImageMessage, cornersRadiiInDp: FloatArray) {
        bubbleView.loadImageWithListener(
            item.imageUrl,
            placeholder = ChatDrawables.imagePlaceholder,
            errorImage = ChatDrawables.imageError,
            transformations = listOf(
                RoundedCornersTransformation(
                    cornersRadiiInDp[0],
                    cornersRadiiInDp[2],
                    cornersRadiiInDp[6],
                    cornersRadiiInDp[4]
                )
            )
        )
    }

    override fun handleItemClick(item: ImageMessage) {
        if (item.status !in arrayOf(MessageStatus.RECEIVED, MessageStatus.SENT)) {
            super.handleItemClick(item)
            return
        }

        callbacks.onImageTap(item)
    }

    companion object {

        fun create(parent: ViewGroup, isIncoming: Boolean, callbacks: ImageCallbacks): ImageMessageHolder {
            return ImageMessageHolder(BaseMessageHolder.inflate(parent, ChatLayouts.imageMessage, isIncoming), callbacks)
        }
    }
}
