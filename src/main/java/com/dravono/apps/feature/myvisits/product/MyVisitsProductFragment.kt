/*
 * Shows the products bookmarked for one event as a paged list under sticky category headers. The
 * event id goes from newInstance through the arguments bundle to the view model in onAttach. A
 * single adapter instance gets both items and coloring, and its callbacks send favorite toggles to
 * the view model and product position changes to a carousel screen.
 */
package com.dravono.apps.feature.myvisits.product

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import theme.ColorScheme
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.myvisits.MyVisitsIntentFactory
import com.dravono.apps.feature.myvisits.R
import javax.inject.Inject
import sections.ProductCategory
import ui.sticky.StickyHeaderDecoration

class MyVisitsProductFragment : BaseListFragment<ProductListItem, SimplePagingState<ProductListItem>, MyVisitsProductsViewModel>(), ProductListItemAdapter.Callbacks {

    companion object {
        /**
         * Arguments key shared by newInstance and the lazy eventId read, so both sides must use
         * the same key.
         */
        private const val KEY_EVENT_ID = "event_id"

        fun newInstance(eventId: String): MyVisitsProductFragment = MyVisitsProductFragment().apply {
            arguments = bundleOf(KEY_EVENT_ID to eventId)
        }
    }

    @Inject
    lateinit var navigator: MyVisitsIntentFactory

    override val noResultsMessage: Int = R.string.my_visits_products_empty
    val loadingRes: Int = R.string.my_visits_products_loading
    override val errorMessage: Int = R.string.my_visits_products_error

    /**
     * Kept as one instance so createAdapter, the sticky header decoration and applyColoring all
     * act on the same adapter.
     */
    private val adapter: ProductListItemAdapter = ProductListItemAdapter(this)

    override fun createAdapter() = adapter
    /**
     * Read lazily on first use; it throws if the fragment has no event_id argument, so instances
     * built without newInstance fail here.
     */
    private val eventId: String by lazy { requireArguments().getString(KEY_EVENT_ID)!! }

    override fun createViewModel(): MyVisitsProductsViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[MyVisitsProductsViewModel::class.java]
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Gives the event id to the view model at attach time, before any view exists.
        viewModel.setup(eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes the same adapter, so the pinned headers come from the same item list the view
        // model fills with Header entries.
        recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

    }

    override fun onProductIndexChanged(product: Product, allProducts: List<Product>, position: Int) {
        // The carousel gets the whole product list plus the position so it can page between
        // products; nothing starts when context is null because the fragment is detached.
        context?.let { c -> startActivity(navigator.createProductCarouselIntent(c, allProducts, position, eventId)) }
    }

    override fun onCategoryClicked(category: ProductCategory) = Unit

    override fun onActionClicked() = Unit

    override fun onFavoriteToggled(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onProductClicked(product: Product) {
        super.onProductClicked(product)
    }
}
