/*
 * Holds a learn-more row built like the join row: the Factory inflates the layout, and
 * bindListeners routes taps on either the row or its underlined button to onLearnMoreClick.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import app.binding2.LearnMoreBinding
import app.datetime.layoutInflater

class LearnMoreViewHolder private constructor(
    binding: LearnMoreBinding,
    private val callbacks: LearnMoreCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    private val learnMoreButton: ButtonUnderlined = binding.learnMoreButton

    /**
     * Nothing is wired until this runs, so the owner calls it after create; repeated calls replace
     * the previous listeners instead of adding more.
     */
    fun bindListeners() {

        itemView.setOnClickListener {
            callbacks.onLearnMoreClick()
        }

        learnMoreButton.setOnClickListener {
            callbacks.onLearnMoreClick()
        }

    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            callbacks: LearnMoreCallbacks,
        ): LearnMoreViewHolder {
            val binding = LearnMoreBinding.inflate(parent.layoutInflater, parent, false)

            return LearnMoreViewHolder(binding, callbacks)
        }
    }

    interface LearnMoreCallbacks {
        fun onLearnMoreClick()
    }

}
