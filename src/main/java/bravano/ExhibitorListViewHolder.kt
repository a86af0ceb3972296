/*
 * Renders one titled section of exhibitors as a nested list with a see-all button. The holder
 * builds its adapter and layout manager once; each bind pushes the section's items and colour
 * scheme into that adapter and refreshes the header and button. Row events reach Callbacks through
 * the adapter, and a see-all tap reports the whole section.
 */
package bravano

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.errors.R
import app.datetime.applyTextColorState
import app.datetime.viewHolderContext as context
import app.datetime.inflateView
import app.datetime.localized as localizedNumber
import app.datetime.setTextOrGone
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.core.ui.adapter.exhibitor.BravanoLayoutManager
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import exhibitor.Exhibitor
import exhibitor.BravanoAdapter
import exhibitor.BravanoAdapter.BravanoAdapterListener

class ExhibitorListViewHolder private constructor(
    view: View,
    private val callbacks: Callbacks,
    withImages: Boolean,
    withBookmarks: Boolean
) : BaseViewHolder<ExhibitorListSection>(view) {

    interface Callbacks : BravanoAdapterListener {
        fun onSeeAllClicked(section: ExhibitorListSection)
    }

    companion object {
        fun create(parent: ViewGroup, callbacks: Callbacks, withImages: Boolean = false, withBookmarks: Boolean = false) =
            ExhibitorListViewHolder(
                parent.inflateView(R.layout.list_item_bravano_section), callbacks, withImages, withBookmarks
            )
    }

    /**
     * Rows are compact when bookmarks are off, so withBookmarks false gives compact true.
     */
    private val exhibitorAdapter = BravanoAdapter(callbacks, compact = !withBookmarks)
    private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recycler)
    private val header = itemView.findViewById<TextView>(R.id.title)
    private val seeAllButton = itemView.findViewById<ButtonUnderlined>(R.id.seeAll)

    /**
     * Disabling change animations keeps rows from cross-fading when an item updates in place, such
     * as after a bookmark flip.
     */
    init {
        recyclerView.layoutManager = BravanoLayoutManager(context = context, adapter = exhibitorAdapter)
        recyclerView.adapter = exhibitorAdapter

        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(item: ExhibitorListSection, coloring: ColorScheme) {
        super.bind(item, coloring)

        header.setTextOrGone(item.title)

        exhibitorAdapter.setItems(item.items)

        // Only Exhibitor entries are counted, so other item kinds do not hide the button; for
        // example, a totalCount of 12 with 8 exhibitors shows it, while 8 with 8 hides it.
        seeAllButton.visibility =
            if (item.totalCount > (item.items.filterIsInstance<Exhibitor>().size)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Appends the localized total in parentheses, so a total of 12 reads as the see_all text
        // followed by "(12)".
        seeAllButton.text = "${context.getString(R.string.see_all)} (${item.totalCount.localizedNumber(context)})"
        // Set again on every bind so a recycled holder reports the section it now shows.
        seeAllButton.setOnClickListener { callbacks.onSeeAllClicked(item) }
        exhibitorAdapter.setColoring(coloring)
        seeAllButton.applyTextColorState(coloring.textColor)
    }
}
