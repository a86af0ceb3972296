/*
 * Shows a session's description as expandable HTML text, with a list of custom fields below it.
 * The fields adapter is made once per holder and attached in init. Each bind sets the text, hides
 * the list when there are no fields, and hands the adapter the fields and the coloring.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ExpandableTextBinding
import app.customfield.ItemAdapter
import app.datetime.fromHtml
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.sessions.details.InfoSection

class SectionProgramInfoViewHolder(
    binding: ExpandableTextBinding,
    callbacks: SectionProgramInfoCallbacks
) : BaseViewHolder<InfoSection>(binding.root) {

    interface SectionProgramInfoCallbacks : ItemAdapter.Callbacks

    private val description = binding.expandableText

    private val customFieldsAdapter = ItemAdapter(callbacks)
    private val customFieldsRecyclerView = binding.recyclerView

    override fun bind(item: InfoSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        // The description is set only when info is present, and the HTML is parsed and trimmed
        // first.
        item.info?.let {
            description.text = it.fromHtml().trim()
            description.setSeeMorePressedColor(coloring.primaryColor)
        }
        // A null or empty list hides the recycler, and the adapter still gets an empty list, so no
        // fields from an earlier bind remain.
        customFieldsRecyclerView.visibility =
            if (!item.customFields.isNullOrEmpty()) View.VISIBLE else View.GONE
        customFieldsAdapter.setItems(items = item.customFields.orEmpty())
        customFieldsAdapter.setColoring(coloring)
    }

    /**
     * Placed after the property declarations so both fields are set when it runs.
     */
    init {
        customFieldsRecyclerView.adapter = customFieldsAdapter
        customFieldsRecyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
    }

    companion object SectionProgramInfoFactory {
        fun create(
            parent: ViewGroup,
            callbacks: SectionProgramInfoCallbacks
        ): SectionProgramInfoViewHolder {
            val binding = ExpandableTextBinding.bind(parent.inflateView(LayoutIds.section_program_info))
            return SectionProgramInfoViewHolder(binding, callbacks)
        }
    }
}
