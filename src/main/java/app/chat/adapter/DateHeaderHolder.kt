/*
 * Shows a system message's text as a list row, with top and bottom spacers only at the edges of
 * its group. It uses view binding instead of the bubble base holder, so it takes no callbacks or
 * colours.
 */
package app.chat.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import binding.SpacedTextBinding
import app.datetime.getLayoutInflater
import app.chat.message.SystemMessage

class DateHeaderHolder(private val binding: SpacedTextBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: SystemMessage) {
        binding.title.text = message.message
        binding.spacerTop.isVisible = message.position.isFirstInGroup()
        binding.bottomSpacer.isVisible = message.position.isLastInGroup()
    }

    companion object {

        fun create(parent: ViewGroup) = DateHeaderHolder(
            SpacedTextBinding.inflate(parent.getLayoutInflater(), parent, false)
        )
    }
}
