/*
 * Binds a CompanySection into a company card. The card shows a logo or an initial letter, then
 * name, size and industry lines that are dropped when their value is null. Below them come an
 * expandable description, a website line and a wrapping tag list. An edit button appears only in
 * edit mode, and its label depends on whether the company is empty and whether the viewer is an
 * admin. Edit and website taps are routed to CompanyCallbacks. The tag adapter and its flexbox
 * layout are created once and reused, while bind resets the views' text, visibility and colors
 * from the current item.
 */
package app.people.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.viewHolderContext
import app.datetime.loadImage
import app.datetime.setTextOrGone
import app.people.binding.SectionCompanyBinding
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import app.ui.tags.TagAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.person.CompanySection

class CompanyViewHolder(
    binding: SectionCompanyBinding,
    private val callbacks: CompanyCallbacks
) : BaseViewHolder<CompanySection>(binding.root) {

    private val image: ImageView = binding.image
    private val imagePlaceholder: TextView = binding.imagePlaceholder
    private val nameText: TextView = binding.name
    private val sizeText: TextView = binding.size
    private val industryText: TextView = binding.industry
    private val separator: View = binding.separator.root
    private val descriptionView: ExpandableTextLayout = binding.description
    private val editButton: Button = binding.editButton
    private val explanationText: TextView = binding.explanation
    private val websiteText: TextView = binding.website
    private val tagsView: RecyclerView = binding.recyclerView
    /**
     * A single adapter lives for the holder's lifetime; each bind replaces its items.
     */
    private val tagsAdapter: TagAdapter = TagAdapter()

    init {
        // The flexbox layout manager lets tags flow onto several lines instead of one row or
        // column.
        tagsView.layoutManager = FlexboxLayoutManager(viewHolderContext)
        tagsView.adapter = tagsAdapter
    }

    private fun onEditClicked(item: CompanySection, view: View) {
        // An empty section sends null, so the callback receives no company to edit; otherwise it
        // gets the current company.
        callbacks.onCompanyEdit(if (item.isCompanyEmpty) null else item.company)
    }

    private fun onWebsiteClicked(company: Company, view: View) {
        // A tap does nothing when the company has no website.
        company.website?.let { callbacks.onWebsiteOpened(website = it) }
    }

    override fun bind(item: CompanySection, coloring: ColorScheme) {
        super.bind(item, coloring)
        val company = item.company
        // Null tags count as empty, which clears the adapter and, further down, hides the list.
        val tags = company.tags ?: emptyList()
        tagsAdapter.setItems(tags)
        image.loadImage(company.logoUrl)
        // The placeholder shows the name's first character: "Acme" becomes "A", and a null or
        // empty name gives null text.
        imagePlaceholder.text = company.name?.firstOrNull()?.toString()
        // The placeholder is visible only when there is no logo URL and the name is non-null. Any
        // logo URL hides it.
        imagePlaceholder.visibility = if (company.logoUrl == null && company.name != null) View.VISIBLE else View.GONE
        websiteText.text = company.website
        // The size is followed by the lowercased employees string, so 250 gives "250 " plus that
        // word. A null size gives null.
        val size = company.size?.let { "$it ${viewHolderContext.getString(PeopleConstants.employees).lowercase()}" }
        nameText.setTextOrGone(company.name)
        sizeText.setTextOrGone(size)
        industryText.setTextOrGone(company.industry)
        descriptionView.setTextOrHide(company.description)
        // The separator is hidden only when there are no tags and the description is null or
        // empty.
        separator.visibility = if (tags.isEmpty() && company.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        tagsView.visibility = if (!tags.isEmpty()) View.VISIBLE else View.GONE
        editButton.visibility = if (item.isEditMode) View.VISIBLE else View.GONE
        // The label is checked in order: an empty company gives the add label, otherwise admins
        // get the edit label and everyone else the ask-to-edit label.
        editButton.text = (if (item.isCompanyEmpty) viewHolderContext.getString(PeopleConstants.add_a_company)
        else if (item.company.isAdmin) viewHolderContext.getString(PeopleConstants.edit_company_info)
        else viewHolderContext.getString(PeopleConstants.ask_edit_company_info))
        editButton.setOnClickListener { view -> onEditClicked(item, view) }
        websiteText.setOnClickListener { view -> onWebsiteClicked(company, view) }
        // The explanation and the image are opposites: in edit mode with an empty company, the
        // explanation shows and the image is hidden; in any other case the reverse.
        explanationText.visibility = if (item.isEditMode && item.isCompanyEmpty) View.VISIBLE else View.GONE
        image.visibility = if (item.isEditMode && item.isCompanyEmpty) View.GONE else View.VISIBLE
        // These four text views share the scheme's text color.
        listOf(imagePlaceholder, nameText, sizeText, industryText).forEach { it.setTextColor(coloring.textColor) }
        descriptionView.setTextColors(coloring.textColor, coloring.accentColor)
        descriptionView.setSeeMorePressedColor(coloring.accentColor)
        tagsAdapter.setColoring(coloring)
    }

    interface CompanyCallbacks {
        fun onCompanyEdit(company: Company?)

        fun onWebsiteOpened(website: String)
    }
}
