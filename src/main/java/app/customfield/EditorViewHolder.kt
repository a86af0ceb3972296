/*
 * Shows one custom-field section as a list row: a title, a nested list of its fields drawn by an
 * ItemAdapter, and an edit button shown only in edit mode. The views are looked up and wired once
 * in init, while bind refreshes them for each section the holder is reused for. The same callbacks
 * object drives both the nested adapter's image clicks and the edit button.
 */
package app.customfield

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme

class EditorViewHolder(
    view: View,
    callbacks: Callbacks
) : BaseViewHolder<CustomFieldsSection>(view) {

    /**
     * Extending ItemAdapter.Callbacks lets one object serve both the nested adapter and the edit
     * button.
     */
    interface Callbacks : ItemAdapter.Callbacks {
        fun onEditRequested(section: CustomFieldsSection)
    }

    private val adapter = ItemAdapter(callbacks = callbacks)
    private val recyclerView: RecyclerView
    private val editButton: Button
    private val titleView: TextView

    init {
        recyclerView = view.findViewById(ViewIds.customFieldsList)
        editButton = view.findViewById(ViewIds.editButton)
        titleView = view.findViewById(ViewIds.sectionTitle)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
        // Set once in init, the listener reads holder.item when clicked, so it reports the section
        // most recently bound rather than the one present at creation.
        editButton.setOnClickListener { onEditClicked(callbacks, this, it) }
    }

    override fun bind( item: CustomFieldsSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        titleView.text = item.title
        adapter.setItems(item.customFields)
        // GONE rather than INVISIBLE, so the hidden button takes up no layout space outside edit
        // mode.
        editButton.visibility = if (item.isEditMode) View.VISIBLE else View.GONE
        adapter.coloring = coloring
    }

    companion object Factory {

        fun create(parent: ViewGroup, callbacks: Callbacks) = EditorViewHolder(
            parent.inflateView(LayoutIds.itemCustomFieldsSection),
            callbacks
        )

        private fun onEditClicked(callbacks: Callbacks, holder: EditorViewHolder, view: View) {
            callbacks.onEditRequested(holder.item)
        }
    }
}
