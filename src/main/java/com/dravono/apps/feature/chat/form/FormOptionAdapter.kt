/*
 * Shows each result of a results form as a progress row, binding the item at its position with the
 * adapter's coloring; there is only one view type.
 */
package com.dravono.apps.feature.chat.form

import android.view.ViewGroup
import app.ui.adapter.BaseListAdapter
import chat.viewholder.ProgressViewHolder
import forms.CheckableResult

class FormOptionAdapter : BaseListAdapter<CheckableResult, ProgressViewHolder>() {

    override fun onBindViewHolder(holder: ProgressViewHolder, position: Int) {
        holder.bind(items[position], coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgressViewHolder {
        return ProgressViewHolder.create(parent)
    }
}
