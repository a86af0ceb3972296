/*
 * Shows a details section made of an expandable HTML description and a nested list of custom
 * fields, both colored from the current scheme. The nested RecyclerView and its ItemAdapter are
 * set up once per holder in init. Each bind then only replaces the items and colors. The callbacks
 * passed to create go to the ItemAdapter, which handles the custom field rows.
 */
package com.dravono.apps.feature.bravano.details.recycler

import app.ui.adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SectionBinding
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.bravano.R
import app.customfield.ItemAdapter
import app.datetime.viewHolderContext as context
import app.datetime.fromHtml
import app.datetime.inflateView
import app.sections.DetailsSection
import app.ui.tags.TagAdapter
import theme.ColorScheme

class SectionViewHolder private constructor(
  binding: SectionBinding,
  callbacks: SectionCallbacks
) : BaseViewHolder<DetailsSection>(binding.root) {

  private val coloringApplier: TagAdapter = TagAdapter()
  private val customFieldsAdapter: ItemAdapter = ItemAdapter(callbacks)
  private val customFieldsRecycler: RecyclerView = binding.customFieldsRecyclerView
  private val description: ExpandableTextLayout = binding.description
  private val header: TextView = binding.header

  init {
    // The edit button is hidden for every holder, and nothing in bind shows it again.
    binding.editButton.visibility = View.GONE

    customFieldsRecycler.adapter = customFieldsAdapter
    customFieldsRecycler.layoutManager = LinearLayoutManager(context)
  }

  override fun bind(
    item: DetailsSection,
    coloring: ColorScheme
  ) {
    super.bind(item, coloring)

    // A description that is present but blank still shows the layout, only with empty text after
    // trimming.
    description.text = item.description?.fromHtml()?.trim() ?: ""
    description.isVisible =  item.description != null
    customFieldsRecycler.isVisible = !item.customFields.isNullOrEmpty()

    // A null field list becomes an empty list, so setItems always receives a list for the current
    // item.
    customFieldsAdapter.setItems(item.customFields ?: emptyList())
    customFieldsAdapter.setColoring(coloring)

    // The header hides only when both parts are hidden; for example, a null description with null
    // or empty customFields hides it.
    header.isVisible = item.description != null || !item.customFields.isNullOrEmpty()

    coloringApplier.setColoring(coloring)
    coloringApplier.setColoring(coloring)
    description.setSeeMorePressedColor(coloring.primaryActionColor())
    description.setTextColors(
        coloring.descriptionTextColor(),
        coloring.primaryActionColor())
  }

  interface SectionCallbacks : ItemAdapter.Callbacks

  companion object SectionViewHolderFactory {

    fun create(
      parent: ViewGroup,
      callbacks: SectionCallbacks
    ) : SectionViewHolder =
        SectionViewHolder(
          SectionBinding.bind(parent.inflateView(R.layout.section_details)),
          callbacks
        )
  }
}
