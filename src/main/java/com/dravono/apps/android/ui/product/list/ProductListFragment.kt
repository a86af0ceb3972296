/*
 * A fragment that shows a scrolling, paged list of products for one event and sends the user on to
 * sub-categories, a product carousel, My Visits or a recommended-products screen. newInstance
 * stores the view, category and event ids in the arguments, and lazy properties read them back.
 * onAttach hands these ids and the filter communicator to the view model. Each render copies the
 * view model's grid mode onto the shared adapter before the base class draws it. A scroll listener
 * asks the view model for the next page whenever the list reaches its bottom.
 */
package com.dravono.apps.android.ui.product.list

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.getColorCompat
import app.datetime.isAtBottom
import com.dravono.apps.android.ui.product.ProductCarouselActivity
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.feature.myvisits.MyVisitsActivity
import sections.ProductCategory as ProductCategory2

class ProductListFragment :
    BaseListFragment<ProductListItem, ProductListViewState, ProductListViewModel>(),
    ProductListItemAdapter.Callbacks {

    /**
     * This must be assigned before the fragment attaches, because onAttach passes it to
     * viewModel.setup; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var filterCommunicator: FilterCommunicator

    private fun openMyVisits() {
        // The method returns without doing anything if there is no visits config or the fragment
        // has no context; a missing event title is passed on as an empty name.
        val myVisitsConfig = viewModel.visitsConfig ?: return
        val context = context ?: return
        val eventName = viewModel.eventTitle ?: ""
        startActivity(MyVisitsActivity.createIntent(context, eventId, eventName, myVisitsConfig, MyVisitTabType.PRODUCTS))
    }

    companion object {

        /**
         * The bundle keys must match the ones the lazy properties read; categoryId may be null,
         * while viewId and eventId are later read with a non-null assertion.
         */
        fun newInstance(viewId: String, categoryId: String?, eventId: String, color: Int) = ProductListFragment().apply {
            arguments = bundleOf(
                "view_id" to viewId,
                "category_id" to categoryId,
                "event_id" to eventId,
                "color" to color
            )
        }
    }

    private val productsAdapter: ProductListItemAdapter = ProductListItemAdapter(this)
    /**
     * The value is read from the arguments on first access, and the non-null assertion throws if
     * the fragment was built without newInstance.
     */
    private val eventId: String by lazy { requireArguments().getString("event_id")!! }
    private val viewId: String by lazy { requireArguments().getString("view_id")!! }
    private val categoryId: String? by lazy { requireArguments().getString("category_id") }
    /**
     * This opens a new product list for the tapped category, keeping this list's view and event
     * ids.
     */
    override fun onCategoryClicked(category: ProductCategory2) {
        context?.let {
            startActivity(
                ProductsActivity.newIntent(
                    it,
                    viewId,
                    category.id,
                    eventId,
                    category.name,
                    category.color
                )
            )
        }
    }

    override fun createViewModel(): ProductListViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(ProductListViewModel::class.java)
    }

    override fun createAdapter(): ProductListItemAdapter {
        return productsAdapter
    }

    override fun renderContent(state: ProductListViewState) {
        // createAdapter always returns the same productsAdapter, so the grid mode is set on the
        // adapter that is actually displayed before the base class renders the state.
        createAdapter().selectionMode = viewModel.isGridMode
        super.renderContent(state)
    }

    override fun onProductClicked(product: Product) {
        // The interface's default implementation is named explicitly, because the call must go to
        // ProductListItemAdapter.Callbacks rather than to the base fragment.
        super<ProductListItemAdapter.Callbacks>.onProductClicked(product)
    }

    override fun onFavoriteToggled(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The lazy ids and filterCommunicator are resolved here, so the arguments and the
        // communicator must already be in place when the fragment attaches.
        viewModel.setup(eventId, viewId, categoryId, filterCommunicator)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_products_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionMyVisit -> {
                openMyVisits()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The My Visits item is shown or hidden from viewModel.showProducts each time the menu is
        // prepared.
        val showMyVisitButton: Boolean = viewModel.showProducts
        menu.findItem(R.id.actionMyVisit).run {
            isVisible = showMyVisitButton
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(requireContext().getColorCompat(R.color.theme_background))

        recyclerView.layoutManager = ProductsLayoutManager(view.context, createAdapter())
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // Replace the inherited scroll listeners with one that loads the next page at the bottom.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This check runs on every scroll callback, so loadNextPage can be called several
                // times while the list stays at its bottom.
                if (recyclerView.isAtBottom()) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    /**
     * The carousel receives the full product list and the tapped index, so it opens on the tapped
     * product.
     */
    override fun onProductIndexChanged(product: Product, allProducts: List<Product>, index: Int) {
        context?.let {
            startActivity(
                ProductCarouselActivity.newIntentForProducts(
                    it,
                    allProducts,
                    index,
                    eventId
                )
            )
        }
    }

    override fun onActionClicked() {
        // The current grid mode is passed along with the ids to the recommended-products
        // destination.
        val directions = ProductListDirections.actionRecommendedProducts(viewId, categoryId, eventId, viewModel.isGridMode)
        findNavController().navigate(directions)
    }
}
