/*
 * Binds an InfoItem into one list row. Tags go into a wrapping flex list, custom fields into a
 * vertical list, and the description into an expandable text view. Both nested adapters are
 * created once per holder and reused, and each bind replaces their items and reapplies the color
 * scheme. Field interactions go to the callbacks passed in.
 */
package com.dravono.apps.android.ui.product

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.customfield.ItemAdapter
import app.datetime.applyColoring
import app.datetime.fromHtml
import app.datetime.viewHolderContext
import app.errors.ResourceIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import app.ui.tags.TagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.ExpandableTextLayout

class InfoItemViewHolder(view: View, callbacks: InfoItemViewHolderCallbacks)
  : BaseViewHolder<InfoItem>(view) {

  private val descriptionView =
    view.findViewById<ExpandableTextLayout>(ResourceIds.description)
  private val tagsView = view.findViewById<RecyclerView>(ResourceIds.tags)
  private val customFieldsView = view.findViewById<RecyclerView>(ResourceIds.customFields)

  private val tagAdapter = TagAdapter(R.layout.item_tag_big, clickable = false)
  private val fieldAdapter = ItemAdapter(callbacks)

  /**
   * Adapters and layout managers are attached once here, so repeated binds only swap data.
   */
  init {
    tagsView.adapter = tagAdapter
    tagsView.layoutManager = FlexboxLayoutManager(viewHolderContext)

    customFieldsView.adapter = fieldAdapter
    customFieldsView.layoutManager = LinearLayoutManager(viewHolderContext)
  }

  override fun bind(item: InfoItem, coloring: ColorScheme) {
    // Null lists become empty lists, so a recycled row drops the previous item's entries.
    val tags = if (item.tags == null) listOf() else item.tags
    tagAdapter.setItems(tags)

    val customFields = item.customFields ?: listOf()
    fieldAdapter.setItems(customFields)

    descriptionView.setTextOrHide(item.description?.fromHtml()?.trim())
    descriptionView.applyColoring(coloring)

    tagAdapter.setColoring(coloring)
    fieldAdapter.setColoring(coloring)
  }

  interface InfoItemViewHolderCallbacks : ItemAdapter.Callbacks
}
