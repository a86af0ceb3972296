/*
 * Inflates the SmallExhibitorBinding row for the exhibitor delegate, passing false so the
 * RecyclerView attaches it to the parent itself.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SmallExhibitorBinding

internal object MeetingBindingFactory : (LayoutInflater, ViewGroup) -> SmallExhibitorBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SmallExhibitorBinding {
        return SmallExhibitorBinding.inflate(layoutInflater, root, false)
    }
}
