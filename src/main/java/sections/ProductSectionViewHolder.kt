/*
 * Binds a ProductSection into a row made of a title, a nested vertical product list and a see-more
 * button. The nested list and its adapter are set up once per holder, and each bind then replaces
 * the items, the title, the button state and the coloring. One callbacks object serves both the
 * product adapter and the see-more button.
 */
package sections

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.applyTextColorState
import app.datetime.getViewHolderContext
import app.datetime.localized as localizedNumber
import app.errors.ViewIds
import theme.ColorScheme
import app.ui.adapter.BaseViewHolder
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.core.ui.widget.ButtonUnderlined

class ProductSectionViewHolder(
    view: View,
    private val callbacks: SectionCallbacks,
    private val showCount: Boolean
) : BaseViewHolder<ProductSection>(view) {

    /**
     * Receives the section callbacks, which works because SectionCallbacks extends the adapter's
     * own Callbacks.
     */
    private val adapter = ProductListItemAdapter(callbacks)
    private val recyclerView: RecyclerView = view.findViewById(ViewIds.productList)
    private val titleView = view.findViewById<TextView>(ViewIds.sectionTitle)
    private val seeMoreButton = view.findViewById<ButtonUnderlined>(ViewIds.seeMoreButton)

    interface SectionCallbacks: ProductListItemAdapter.Callbacks {
        fun onSeeMore(section: ProductSection)
    }

    /**
     * Turning off change animations means rebinding items does not trigger the default change
     * crossfade.
     */
    init {
        recyclerView.adapter = adapter
        // The default LinearLayoutManager orientation is vertical.
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * The title is built by string concatenation, so the lint check for that is suppressed.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(item: ProductSection, coloring: ColorScheme) {
        adapter.setItems(item.products)
        // For example, header "Shoes" with totalCount 12 and showCount on gives "Shoes (12)", with
        // the number formatted by the localized helper.
        titleView.text =
            if (showCount) "${item.header} (${item.totalCount.localizedNumber(getViewHolderContext())})" else item.header
        // The button is removed from layout, not just made invisible, when there are no more
        // products.
        seeMoreButton.isGone = !item.hasMore
        // The listener is reset on every bind so it captures the current item, because a recycled
        // holder would otherwise report an earlier section.
        seeMoreButton.setOnClickListener { callbacks.onSeeMore(item) }

        adapter.setColoring(coloring)
        seeMoreButton.applyTextColorState(coloring.textColor)
    }
}
