/*
 * Shows one row per ItemSort, each with an icon and a label for its sort, tinted from the color
 * scheme. An indicator is visible only on the active row. Tapping a row passes that row's sort to
 * the SortClickListener given to the constructor. The adapter holds no selection of its own, so
 * the active row changes only when new items are set.
 */
package app.people.sort

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.datetime.getViewHolderContext
import app.datetime.inflateView
import app.datetime.toColorStateList
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import theme.ColorScheme
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.PeopleDrawables
import com.dravono.apps.feature.people.PeopleLayouts
import app.people.binding.ImageHeaderBinding

class SortAdapter(private val callbacks: SortClickListener) : 
    BaseListAdapter<ItemSort, RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as SortViewHolder).bind(this.items[position], this.coloring)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // There is a single row layout, so viewType is ignored, and every holder shares the
        // adapter's listener.
        return SortViewHolder(
            ImageHeaderBinding.bind(parent.inflateView(PeopleLayouts.itemSortType)),
            this.callbacks
        )
    }

    inner class SortViewHolder(binding: ImageHeaderBinding, val callbacks: SortClickListener) :
        BaseViewHolder<ItemSort>(binding.root) {
        private val icon: ImageView = binding.leftImage
        private val sortLabel = binding.keyText
        private val activeIndicator = binding.rightImage

        override fun bind(item: ItemSort, coloring: ColorScheme) {
            super.bind(item, coloring)
            val sort = item.sort
            val isActive = item.isActive
            // DEFAULT and TYPE both fall to the else branch, so a TYPE row would look the same as
            // a DEFAULT row.
            val resources = when (sort) {
                PeopleSortType.CREATED_AT ->
                    Pair(PeopleConstants.sortByCreatedAt, PeopleDrawables.icSortCreatedAt)

                PeopleSortType.LAST_NAME ->
                    Pair(PeopleConstants.sortByName, PeopleDrawables.icSortName)

                else ->
                    Pair<Int, Int>(PeopleConstants.sortDefault, PeopleDrawables.icSortDefault)
            }
            val labelRes = resources.first
            val iconRes = resources.second
            this.icon.setImageResource(iconRes)
            this.sortLabel.text = getViewHolderContext().getString(labelRes)
            this.icon.imageTintList = coloring.primaryColor.toColorStateList()
            this.sortLabel.setTextColor(coloring.primaryColor)
            this.activeIndicator.imageTintList = coloring.accentColor.toColorStateList()
            // GONE rather than INVISIBLE, so inactive rows do not keep space for the indicator.
            this.activeIndicator.visibility = if (isActive)
                View.VISIBLE
            else
                View.GONE
            // The click listener is replaced on every bind, so a recycled row reports the sort it
            // now shows, not an earlier one.
            this.itemView.setOnClickListener { this.callbacks.onSortSelected(sort) }
        }
    }

    interface SortClickListener {
        fun onSortSelected(
            sort: PeopleSortType
        )
    }
}
