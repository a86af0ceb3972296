/*
 * Edits a multi-select field through a dropdown popup of options, with the chosen options shown
 * below as removable tags. popupAdapter holds every option with its selected state and is reused
 * across popups, while tagAdapter shows only the selected ones. Closing the popup rebuilds the
 * tags from popupAdapter, and removing a tag clears that option's selection there. Both paths end
 * in updateSelectedItems, which marks item.selectOptions by index and sends the copy through
 * callbacks.onItemAction.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customfield.MultiSelectCustomField
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ResourceIds
import app.errors.ViewIds
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.widget.NonTouchableRecyclerView
import selection.SelectableValueAdapter
import theme.ColorScheme

internal class TagPickerViewHolder private constructor(
    view: View,
    callbacks: CustomFieldViewHolder.ActionCallbacks
) : CustomFieldViewHolder<MultiSelectCustomField>(view, callbacks) {

    private val title: TextView = view.findViewById(ViewIds.title)
    private val toggleButton: ImageButton = view.findViewById(ViewIds.toggleButton)
    private val limitLabel: TextView = view.findViewById(ViewIds.limitLabel)
    private val tagList: NonTouchableRecyclerView = view.findViewById(ViewIds.recyclerView)

    private val tagAdapter: TagAdapter = TagAdapter(LayoutIds.itemTextTag)
    private val popupAdapter: SelectableValueAdapter<String> = SelectableValueAdapter()

    /**
     * Set when togglePopup opens a popup and reset to null when a second toggle closes it.
     */
    private var popupWindow: PopupWindow? = null

    companion object CREATOR {
        fun create(parent: ViewGroup, callbacks: CustomFieldViewHolder.ActionCallbacks) =
            TagPickerViewHolder(parent.inflateView(LayoutIds.itemCustomFieldMultiSelect), callbacks)
    }

    init {
        title.setOnClickListener { togglePopup() }
        toggleButton.setOnClickListener { togglePopup() }
        tagAdapter.setItemClickListener { tag, _ ->
            tagAdapter.removeItem(tag)
            // Every popup option whose value equals the removed tag's value is deselected, so the
            // popup and the tag list agree before submitting.
            popupAdapter.mapItems { item ->
                if (item.getValue() == tag.value) item.copy(isSelected = false)
                else item
            }
            updateSelectedItems()
        }
        tagList.setAdapter(tagAdapter)
        tagList.setLayoutManager(FlexboxLayoutManager(getViewHolderContext()))
        tagList.addItemDecoration(
            SpacingItemDecoration(view.context, left = 4f, top = 4f, right = 4f, bottom = 4f)
        )
    }

    /**
     * A tap while the popup is showing dismisses it, which also fires the dismiss listener.
     * Otherwise a fresh popup is inflated, sized to the title's width and anchored below it. It
     * reuses popupAdapter, so earlier selections remain.
     */
    private fun togglePopup() {
        popupWindow
            ?.takeIf { it.isShowing }
            ?.let { window ->
                window.dismiss()
                popupWindow = null
                return
            }
        val view = LayoutInflater
            .from(getViewHolderContext())
            .inflate(LayoutIds.popupSelectList, null)
        val window = PopupWindow(view, title.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.elevation = 10f
        // Outside touches also close the popup, and the dismiss listener below syncs the selection
        // on any dismissal.
        window.isOutsideTouchable = true

        window.setOnDismissListener {
            syncPopupSelection()
        }

        val recycler = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.layoutManager = LinearLayoutManager(getViewHolderContext())
        recycler.adapter = popupAdapter

        popupWindow = window
        window.showAsDropDown(title)
    }

    private fun syncPopupSelection() {
        val selected = popupAdapter.getSelectedItems().map { option ->
            TextTag(option.getValue(), followAppColoring = true)
        }
        tagAdapter.setItems(selected)
        updateSelectedItems()
    }

    private fun updateSelectedItems() {
        // These indices refer to popupAdapter's list, which bind fills from item.selectOptions in
        // the same order, so index i here matches option i there.
        val indices = popupAdapter.getSelectedIndices()
        val options = item.selectOptions.mapIndexed { index, option ->
            option.copy(isSelected = indices.contains(index))
        }
        callbacks.onItemAction(item.copy(selectOptions = options))
    }

    override fun bind(item: MultiSelectCustomField, coloring: ColorScheme) {
        super.bind(item, coloring)

        val tags = item.selectOptions
            .filter { it.isSelected() }
            .map { TextTag(it.getValue(), followAppColoring = true) }
        tagAdapter.setColoring(coloring)
        tagAdapter.setItems(tags)

        popupAdapter.setColoring(coloring)
        popupAdapter.setSelectionLimit(item.maxOptions)
        popupAdapter.setItems(item.selectOptions)

        title.text = item.hint
        // Shows how many more options can be picked; for example, maxOptions 5 with 2 selected
        // tags gives 3. The label is hidden when maxOptions is 0 or less.
        limitLabel.isVisible = (item.maxOptions > 0)
        limitLabel.text = getViewHolderContext().getString(
            ResourceIds.remainingChoices,
            (item.maxOptions - tagAdapter.itemCount).toString()
        )
        // The title, the toggle and tag removal respond only while item.isEmpty() holds.
        arrayOf(title, toggleButton).forEach { it.isEnabled = item.isEmpty() }
        tagList.touchEnabled = item.isEmpty()
    }
}
