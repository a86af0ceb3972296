/*
 * Turns a list of chat form models into RecyclerView rows of four kinds: a shimmer placeholder, a
 * single-select form, a multi-select form and a results view. getItemViewType picks a number from
 * the model's class. onCreateViewHolder builds the matching holder for that number, and
 * onBindViewHolder casts the holder back using the same class test, so the three tables must stay
 * in step. The callbacks given to the constructor reach each form holder through its create call.
 */
package com.dravono.apps.feature.chat.form

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView as inflate
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.ShimmerViewHolder
import chat.viewholder.BaseFormViewHolder
import chat.viewholder.CheckboxFormViewHolder
import chat.viewholder.NestedFormViewHolder
import chat.viewholder.RadioFormViewHolder
import com.dravono.apps.feature.chat.ChatLayouts
import forms.CheckableFormResults
import forms.ModelBase
import forms.MultiSelectForm
import forms.Placeholder
import forms.SingleSelectForm

class ChatFormAdapter(private val callbacks: ChatFormAdapter.FormCallbacks) : BaseListAdapter<ModelBase, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder for this same model class,
        // and a mismatch fails with ClassCastException.
        when (val model = items[position]) {
            is Placeholder -> (holder as ShimmerViewHolder).bind(coloring)
            is SingleSelectForm -> (holder as RadioFormViewHolder).bind(model, coloring)
            is MultiSelectForm -> (holder as CheckboxFormViewHolder).bind(model, coloring)
            is CheckableFormResults -> (holder as NestedFormViewHolder).bind(model, coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number that getItemViewType does not produce ends in the exception below.
        return when (viewType) {
            0 -> ShimmerViewHolder(parent.inflate(ChatLayouts.item_shimmer))
            1 -> RadioFormViewHolder.create(parent, callbacks)
            2 -> CheckboxFormViewHolder.create(parent, callbacks)
            3 -> NestedFormViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Placeholder -> 0
            is SingleSelectForm -> 1
            is MultiSelectForm -> 2
            is CheckableFormResults -> 3
        }
    }

    interface FormCallbacks : BaseFormViewHolder.FormCallbacks

    private companion object
}
