/*
 * Inflates the SmallUserBinding for user participant rows, with attach false so the RecyclerView
 * adds the view to the parent.
 */
package com.dravono.apps.feature.meetings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SmallUserBinding

internal object UserDataBindingFactory : (LayoutInflater, ViewGroup) -> SmallUserBinding {

    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SmallUserBinding {
        return SmallUserBinding.inflate(layoutInflater, root, false)
    }
}
