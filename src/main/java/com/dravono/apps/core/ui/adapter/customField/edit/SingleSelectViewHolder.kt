/*
 * Shows a single-select custom field as a spinner and reports each selection as an updated copy of
 * the bound item through the callbacks. The spinner's first entry is the field title, and each
 * value's text follows it. bind refills the adapter and moves the spinner to the item's stored
 * choice. The listener methods turn a spinner position back into a zero-based value index before
 * calling onItemAction.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.customfield.SingleSelectCustomField
import app.datetime.inflateView as inflate
import app.datetime.viewHolderContext
import resources.R
import theme.ColorScheme

class SingleSelectViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks,
) :
    CustomFieldViewHolder<SingleSelectCustomField>(view, callbacks),
    AdapterView.OnItemSelectedListener {

    private val spinner: Spinner = view.findViewById(R.id.spinner)
    private val spinnerAdapter = ArrayAdapter<String>(viewHolderContext, R.layout.support_simple_spinner_dropdown_item)

    init {
        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = this
    }

    // Position 0 is the title entry, so options are shifted by one
    private fun selectIndex(index: Int) {
        // Worked example: spinner position 3 gives selectedIndex 2, and position 0 (the title)
        // gives -1.
        val field = item.copy(selectedIndex = index - 1)
        callbacks.onItemAction(field)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        selectIndex(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Passing 0 here stores -1, the same result as picking the title entry.
        selectIndex(0)
    }

    override fun bind(item: SingleSelectCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        // The title goes first so that spinner positions line up with the shift in selectIndex.
        val options = mutableListOf(item.title).apply {
            addAll(item.values.map { it.text })
        }
        // Clearing first keeps entries of a previously bound item out when this holder is reused.
        spinnerAdapter.clear()
        spinnerAdapter.addAll(options)

        spinner.isEnabled = item.isEditable
        // This reverses selectIndex: selectedIndex 2 shows position 3, and any negative index
        // shows the title at 0. False requests no animation.
        spinner.setSelection(
            if (item.selectedIndex < 0) 0 else item.selectedIndex + 1,
            false
        )
    }

    companion object {
        /**
         * The constructor is private, so holders are built only here, from the single-select
         * layout.
         */
        fun create(
            parent: ViewGroup,
            callbacks: CustomFieldViewHolder.ActionCallbacks,
        ): SingleSelectViewHolder {
            return SingleSelectViewHolder(
                parent.inflate(R.layout.custom_field_single_select), callbacks
            )
        }
    }
}
