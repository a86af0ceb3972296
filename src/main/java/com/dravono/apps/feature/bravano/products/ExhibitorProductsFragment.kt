/*
 * Shows a paged list of an exhibitor's products, optionally narrowed to a category, on top of
 * BaseListFragment with ExhibitorProductsPresenter as its view model. The arguments are parsed
 * lazily from the bundle and sent to the presenter's setup in onAttach. onViewCreated passes
 * categoryName to the host activity's ErrorListener, if it has one, and installs the only scroll
 * listener, which asks for the next page at the bottom. Adapter callbacks bookmark a product, open
 * a product carousel activity, or navigate with a chosen category's id and name. The
 * recommendation action is rejected.
 */
package com.dravono.apps.feature.bravano.products

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.datetime.isAtBottom
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import com.dravono.apps.feature.bravano.IntentProvider
import sections.ProductCategory as ProductCategory2

class ExhibitorProductsFragment : BaseListFragment<ProductListItem, SimplePagingState<ProductListItem>, ExhibitorProductsPresenter>(), ProductListItemAdapter.Callbacks {

    // region Members
    // ====================================================================

    lateinit var filterCommunicator : FilterCommunicator
    /**
     * Must be assigned before a product index change is reported, or the carousel intent cannot be
     * built.
     */
    lateinit var navigator : IntentProvider
    /**
     * Parsed on first use, so a missing argument bundle or a missing required key only fails when
     * args is first read, here in onAttach.
     */
    private val args by lazy { ExhibitorProductsFragmentArgs.fromBundle(requireArguments()) }
    private val adapter = ProductListItemAdapter(this)
    // endregion Members

    // ====================================================================
    // region Base fragment
    // ====================================================================

    override fun createViewModel(): ExhibitorProductsPresenter = ViewModelProviders.of(this, viewModelFactory).get(ExhibitorProductsPresenter::class.java)
    /**
     * Returns the single adapter built above, which reports back through the Callbacks overrides
     * in this class.
     */
    override fun createAdapter(): ProductListItemAdapter = adapter

    // endregion Base fragment

    // ====================================================================
    // region ProductListItemAdapter.Callbacks
    // ====================================================================

    override fun onFavoriteToggled(product: Product) = viewModel.bookmarkProduct(product)
    override fun onProductIndexChanged(product: Product, productsInSection: List<Product>, index: Int) {
        // Returns without doing anything when the fragment is detached and has no context, so a
        // late callback cannot crash.
        val context = this.context ?: return
        startActivity(navigator.createProductCarouselIntent(context, productsInSection, index, args.eventId))
    }

    override fun onCategoryClicked(category: ProductCategory2) {
        // Passes rootExhibitorId = null, which the directions write under the rootCategoryId key.
        // The next screen therefore starts with a null root category, this exhibitor, and the
        // clicked category.
        findNavController().navigate(ExhibitorProductsFragmentDirections.actionProducts(
                exhibitorId = args.exhibitorId,
                rootExhibitorId = null,
                categoryId = category.id,
                categoryName = category.name,
                eventId = args.eventId
        ))
    }

    /**
     * error() throws IllegalStateException, so any adapter row that triggers this callback crashes
     * the app.
     */
    override fun onActionClicked() {
        // not applied
        error("Product recommendations are not supported inside of the exhibitor products!")
    }

    // endregion ProductListItemAdapter.Callbacks

    // ====================================================================
    // region Fragment
    // ====================================================================

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and is the first read of the lazy args, so bad arguments
        // surface here.
        viewModel.setup(args.exhibitorId,args.rootCategoryId, args.categoryId,args.eventId)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (lifecycleActivity as? ErrorListener)?.showError(args.categoryName)

        // Removes every listener already on the list, including any the base class may have added,
        // so only the listener below drives paging.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled fires on every scroll step, so loadNextPage can be called several
                // times in a row while the list stays at the bottom.
                if (recyclerView.isAtBottom()) {
                    viewModel.loadNextPage()
                }
            }
        })
    }

    //endregion Fragment
}
