/*
 * Base holder for custom field rows: bind fills in the title and sets the info button's
 * visibility, and the button's click listener, set once per holder, shows the disabled_field_info
 * string as a toast.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.customfield.FieldItem
import app.datetime.getViewHolderContext
import app.datetime.showToastRes
import app.ui.adapter.BaseViewHolder
import resources.R
import theme.ColorScheme

abstract class CustomFieldViewHolder<T : FieldItem>(
    view: View,
    protected open val callbacks: ActionCallbacks
) : BaseViewHolder<T>(view) {

    protected val titleView: TextView = view.findViewById(R.id.title)
    private val disabledInfoButton: ImageButton = view.findViewById(R.id.disabled_info_button)

    override fun bind(item: T, coloring: ColorScheme) {
        super.bind(item, coloring)
        titleView.text = item.title
        // The button is visible exactly when isEmpty() returns false, the same condition under
        // which the date and image holders disable their inputs.
        disabledInfoButton.visibility = if(item.isEmpty()) View.GONE else View.VISIBLE
    }

    init {
        disabledInfoButton.setOnClickListener { onInfoButtonClicked(it) }
    }

    private fun onInfoButtonClicked(view: View) {
        getViewHolderContext().showToastRes(R.string.disabled_field_info)
    }

    interface ActionCallbacks {
        fun onItemAction(item: FieldItem)
    }
}
