/*
 * Shows a titled section whose rows are drawn by a nested RecyclerView backed by its own
 * InfoRowAdapter. init wires the list and hides the see-more button once per holder, and bind then
 * only swaps the title, rows and colour scheme.
 */
package app.ui.inforow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.errors.LayoutIds
import app.errors.ViewIds
import app.ui.adapter.BaseViewHolder
import app.ui.adapter.SpacingItemDecoration
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import theme.ColorScheme

class InfoSectionViewHolder(
    view: View,
) : BaseViewHolder<Pair<String, List<ContactDetail>>>(view) {
    private val title: TextView = view.findViewById(ViewIds.title)
    private val recyclerView: RecyclerView = view.findViewById(ViewIds.recyclerView)

    private val adapter: InfoRowAdapter = InfoRowAdapter()

    init {
        view.findViewById<ButtonUnderlined>(ViewIds.seeMoreButton).setVisibility(View.GONE)

        recyclerView.setAdapter(adapter)
        (recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        recyclerView.setLayoutManager(LinearLayoutManager(getViewHolderContext()))
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                getViewHolderContext(),
                left = 8f,
                right = 8f,
            )
        )
    }

    override fun bind(item: Pair<String, List<ContactDetail>>, coloring: ColorScheme) {
        title.text = item.first
        adapter.items = item.second
        adapter.coloring = coloring
    }

    companion object Factory {
        /**
         * Inflates the section layout into parent and wraps it in a new holder.
         */
        fun create(parent: ViewGroup): InfoSectionViewHolder {
            return InfoSectionViewHolder(parent.inflateView(LayoutIds.item_info_section))
        }
    }
}
