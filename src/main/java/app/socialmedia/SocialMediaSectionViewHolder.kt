/*
 * A list row that shows a titled section of social profiles in a nested RecyclerView. Setup in
 * init hides the see-more button, sets the title and wires in the adapter. A flexbox layout lets
 * the icon buttons wrap onto new lines, and a spacing decoration adds a right-hand gap between
 * them. Binding only passes the list and colour scheme on to the nested adapter.
 */
package app.socialmedia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.datetime.viewHolderContext
import app.errors.R
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class SocialMediaSectionViewHolder(view: View) : BaseViewHolder<List<SocialMedia>>(view) {

    companion object Factory {
        fun create(parent: ViewGroup): SocialMediaSectionViewHolder =
            SocialMediaSectionViewHolder(parent.inflateView(R.layout.item_my_visit_tab_type_section))
    }

    /**
     * One nested adapter per holder, reused across binds. It is attached in init, and that
     * attachment installs its default SocialMediaOpener.
     */
    private val adapter: SocialMediaAdapter = SocialMediaAdapter()

    private val titleView: TextView = view.findViewById(R.id.section_title)

    private val recyclerView: RecyclerView = view.findViewById(R.id.recycler)

    override fun bind(item: List<SocialMedia>, coloring: ColorScheme) {
        adapter.setItems(item)
        adapter.setColoring(coloring)
    }

    /**
     * Must stay below the view fields, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init {
        view.findViewById<ButtonUnderlined>(R.id.seeMoreButton).visibility = View.GONE
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(viewHolderContext, right = 16f))
        recyclerView.layoutManager = FlexboxLayoutManager(viewHolderContext)
        titleView.setText(R.string.my_visit_my_socials)
    }
}
