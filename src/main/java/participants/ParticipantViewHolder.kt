/*
 * Binds one participant's stream to a list row showing the avatar, initials, name and a speaking
 * highlight. The factory only inflates the row layout. bind fills the row from the item, the
 * scheme and string resources.
 */
package participants

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.loadImage
import app.datetime.toColorStateList
import app.datetime.withImage
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.video.ParticipantVideo
import com.dravono.apps.feature.chat.video.PublisherVideo
import de.hdodenhof.circleimageview.CircleImageView

class ParticipantViewHolder private constructor(view: View) : BaseViewHolder<ParticipantVideo>(view) {
    companion object Factory {
        fun create(parent: ViewGroup): ParticipantViewHolder =
            ParticipantViewHolder(parent.inflateView(ChatLayouts.itemParticipant))
    }

    private val audioHighlight = view.findViewById<View>(ChatResourceIds.audioHighlight)
    private val avatarImage = view.findViewById<CircleImageView>(ChatResourceIds.image)
    private val nameView = view.findViewById<TextView>(ChatResourceIds.name)
    private val initialsView = view.findViewById<TextView>(ChatResourceIds.initials)

    override fun bind(item: ParticipantVideo, coloring: ColorScheme) {
        super.bind(item, coloring)

        avatarImage.loadImage(item.participant.pictureUrl)
        // Takes one letter per space-separated word, so "Jo Ann Lee" becomes "JAL"; empty pieces
        // from repeated spaces are skipped.
        initialsView.text = item.name.split(" ").mapNotNull { it.firstOrNull() }.joinToString("")
        // The local publisher is labelled with a fixed string instead of its name.
        nameView.text = item.let {
            when (it) {
                is PublisherVideo -> getViewHolderContext().getString(ChatStrings.publisherLabel)
                else -> it.name
            }
        }
        // A muted row gets the audio-off drawable added to its label, tinted with the scheme's
        // primary color.
        if (!item.hasAudio) nameView.text = nameView.text.toString().withImage(getViewHolderContext(), ChatDrawables.audioOff, coloring.primaryColor)
        // The highlight shows only while the participant is speaking, and it is tinted with the
        // scheme's accent color.
        audioHighlight.isVisible = item.isSpeaking
        audioHighlight.backgroundTintList = coloring.accentColor.toColorStateList()
    }
}
