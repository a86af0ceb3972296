/*
 * Renders the "about me" section of a person's profile. It shows a fixed header, the biography in
 * an expandable text layout, a list of custom fields, and an edit button shown only in edit mode.
 * The factory inflates the expandable_list layout and binds it through ExpandableListBinding. The
 * same PersonCallbacks object drives both edit requests and the custom-field adapter created in
 * the constructor.
 */
package app.people.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.fromHtml
import app.datetime.viewHolderContext
import app.datetime.inflateView
import app.people.binding.ExpandableListBinding
import app.customfield.ItemAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.PeopleLayouts
import com.dravono.apps.feature.people.person.AboutMeSection

class PersonDetailsViewHolder(
    binding: ExpandableListBinding,
    private val callbacks: PersonCallbacks
) : BaseViewHolder<AboutMeSection>(binding.root) {

    private val header: TextView = binding.emptyView
    private val description: ExpandableTextLayout = binding.expandableChild
    private val editButton: Button = binding.contentContainer
    private val customFieldsView: RecyclerView = binding.recyclerView
    /**
     * The adapter is given the holder's callbacks, which is why PersonCallbacks extends
     * ItemAdapter.Callbacks.
     */
    private val customFieldsAdapter: ItemAdapter = ItemAdapter(callbacks)

    init {
        customFieldsView.adapter = customFieldsAdapter
        customFieldsView.layoutManager = LinearLayoutManager(viewHolderContext)
    }

    private fun onEditClicked(view: View) {
        callbacks.onEditRequested()
    }

    override fun bind(item: AboutMeSection, coloring: ColorScheme) {
        super.bind(item, coloring)
        header.setText(PeopleConstants.about_me)
        // The biography is parsed as HTML and trimmed. When biography is null, the safe-call chain
        // yields null and the personal_description string is shown instead.
        val html = item.biography?.fromHtml()
        val text = html?.trim() ?: viewHolderContext.getString(PeopleConstants.personal_description)
        description.text = text
        // The description shows when the biography is non-blank or the section is in edit mode. A
        // null biography outside edit mode hides it, while in edit mode the fallback text appears.
        val hasBio = item.biography.isNullOrBlank().not()
        description.visibility = if (hasBio || item.isEditMode) View.VISIBLE else View.GONE
        // Null custom fields are treated as empty: the list is hidden and the adapter is cleared,
        // so a recycled holder keeps no old rows.
        customFieldsView.visibility = if (item.customFields.isNullOrEmpty().not()) View.VISIBLE else View.GONE
        customFieldsAdapter.setItems(item.customFields ?: emptyList())
        customFieldsAdapter.setColoring(coloring)
        editButton.visibility = if (item.isEditMode.not()) View.GONE else View.VISIBLE
        // The listener is set on every bind even though the click ignores the item, since the
        // callback takes no arguments.
        editButton.setOnClickListener { view -> onEditClicked(view) }
        description.setSeeMorePressedColor(coloring.accentColor)
        description.setTextColors(coloring.textColor, coloring.accentColor)
    }

    interface PersonCallbacks : ItemAdapter.Callbacks {
        fun onEditRequested()
    }

    /**
     * Factory has an internal constructor, so code outside the module goes through the shared
     * FACTORY instance.
     */
    class Factory internal constructor() {
        fun create(parent: ViewGroup, callbacks: PersonCallbacks): PersonDetailsViewHolder {
            val itemView = parent.inflateView(PeopleLayouts.expandable_list)
            val binding: ExpandableListBinding = ExpandableListBinding.bind(itemView)
            return PersonDetailsViewHolder(binding, callbacks)
        }
    }

    companion object {

        @JvmField
        val FACTORY: Factory = Factory()
    }
}
