/*
 * Holds a join button row whose root view and inner button both forward taps to the single
 * onJoinClick callback.
 */
package com.dravono.apps.feature.community.details.adapter

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.binding2.JoinButtonBinding
import app.datetime.layoutInflater

class JoinButtonViewHolder private constructor(
    binding: JoinButtonBinding,
    private val callbacks: JoinCallbacks
) : RecyclerView.ViewHolder(binding.root) {

    private val joinButton: Button = binding.joinEventButton

    /**
     * Listeners are not set in the constructor; the owner must call this after create, otherwise
     * taps on the row do nothing. Calling it again replaces both listeners.
     */
    fun bindListeners() {

        itemView.setOnClickListener {
            callbacks.onJoinClick()
        }

        joinButton.setOnClickListener {
            callbacks.onJoinClick()
        }

    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            callbacks: JoinCallbacks,
        ): JoinButtonViewHolder {
            val binding = JoinButtonBinding.inflate(parent.layoutInflater, parent, false)

            return JoinButtonViewHolder(binding, callbacks)
        }
    }

    interface JoinCallbacks {
        fun onJoinClick()
    }

}
