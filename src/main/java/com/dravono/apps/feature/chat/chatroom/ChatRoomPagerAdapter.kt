/*
 * Supplies the chat room pager with either one page (the channel) or three pages (channel,
 * questions and form). The id pair set through setChannelIds decides the page count, the arguments
 * of pages 1 and 2, and their item ids. clearChannelIds drops back to one page. Each real change
 * calls notifyDataSetChanged, and the custom item ids let FragmentStateAdapter tell pages built
 * for an old pair from pages for the new one.
 */
package com.dravono.apps.feature.chat.chatroom

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment
import com.dravono.apps.feature.chat.chatroom.question.QuestionFragment
import com.dravono.apps.feature.chat.form.ChatFormFragment

class ChatRoomPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val callbacks: PagerCallbacks
) : FragmentStateAdapter(fm, lifecycle) {
    interface PagerCallbacks : ChannelFragment.ChannelCallbacks {
        fun createChannelFragment(): ChannelFragment
    }

    private var questionsChannelId: String? = null
    private var planningId: String? = null

    // The questions and form pages are only shown once both ids are known
    override fun getItemCount() = if (questionsChannelId != null && planningId != null) 3 else 1

    override fun createFragment(position: Int): Fragment = when (position) {
        // The channel page is built by the callbacks and is given them as its listener.
        0 -> callbacks.createChannelFragment().also { it.setListener(callbacks)
 }
        // The !! holds because positions 1 and 2 exist only while getItemCount is 3, which
        // requires both ids to be non-null.
        1 -> QuestionFragment.newInstance(questionsChannelId!!)
        2 -> ChatFormFragment.newInstance(planningId!!)
        else -> throw IllegalArgumentException("Illegal number of fragments: $position")
    }

    /**
     * The questions and form pages' ids name the pair they show, so a new pair replaces their
     * fragments instead of keeping the ones made for the old pair.
     */
    override fun getItemId(position: Int): Long = if (position == 0) 0L else
        (position.toLong() shl 32) or (listOf(questionsChannelId, planningId).hashCode().toLong() and 0xffffffffL)

    /**
     * Recomputes ids for the current positions, so an id made with an old pair is no longer found
     * and its fragment is removed. For example, position 1 has 1 in the high 32 bits and the
     * pair's hash in the low 32 bits.
     */
    override fun containsItem(itemId: Long) = (0 until itemCount).any { getItemId(it) == itemId }

    fun clearChannelIds() {
        if (questionsChannelId == null && planningId == null) {
            return
        }
        questionsChannelId = null
        planningId = null
        notifyDataSetChanged()
    }

    fun setChannelIds(questionsChannelId: String, planningId: String) {
        // An unchanged pair skips notifyDataSetChanged, so pages are not rebuilt needlessly.
        if (this.questionsChannelId == questionsChannelId && this.planningId == planningId) {
            return
        }
        this.questionsChannelId = questionsChannelId
        this.planningId = planningId
        notifyDataSetChanged()
    }

    @StringRes
    fun getPageTitle(position: Int): Int = when (position) {
        0 -> ChatStrings.channelTab
        1 -> ChatStrings.questionsTab
        2 -> ChatStrings.formTab
        else -> throw IllegalArgumentException("Illegal position: $position")
    }
}
