/*
 * Shows recommended products in a paged list backed by RecommendedProductListPresenter. Arguments
 * are read lazily from the fragment bundle. On attach they give the presenter its view and
 * category ids and set the adapter's selection mode. Adapter callbacks send favorite toggles to
 * the presenter and product index changes to a carousel activity, while action and category clicks
 * do nothing.
 */
package com.dravono.apps.android.ui.product.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.product.ProductCarouselActivity
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItemAdapter
import com.dravono.apps.core.ui.adapter.product.recycler.ProductListItem
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.SimplePagingState
import app.datetime.getColorCompat
import sections.ProductCategory as ProductCategory2

class RecommendationsListFragment :
        BaseListFragment<ProductListItem, SimplePagingState<ProductListItem>, RecommendedProductListPresenter>(),
        ProductListItemAdapter.Callbacks {

    private val adapter = ProductListItemAdapter(this)
    /**
     * Being lazy, the bundle is first read in onAttach; requireArguments throws if the fragment
     * has no arguments.
     */
    val args: RecommendationsListArgs by lazy {
        RecommendationsListArgs.fromBundle(requireArguments())
    }

    override fun createAdapter(): ProductListItemAdapter = adapter
    override fun createViewModel(): RecommendedProductListPresenter =
            ViewModelProviders.of(this, viewModelFactory)[RecommendedProductListPresenter::class.java]

    override fun onFavoriteToggled(product: Product) {
        viewModel.bookmarkProduct(product)
    }

    override fun onActionClicked() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setViewId(args.viewId, args.categoryId)
        // createAdapter returns the single adapter held in the field, so this sets selection mode
        // on that same instance.
        createAdapter().selectionMode = args.selectionMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(view.context.getColorCompat(R.color.theme_background))
        (activity as? ErrorListener)?.showError(getString(R.string.products_header_recommendations))
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // In selection mode this replaces the layout with a plain two-column grid, whose default
        // lookup gives every item one span.
        if (args.selectionMode) recyclerView.layoutManager = GridLayoutManager(context, 2)
    }

    override fun onProductIndexChanged(product: Product, allProducts: List<Product>, index: Int) {
        // Skipped when the fragment has no context; otherwise the carousel gets the full product
        // list, the tapped index and the event id.
        context?.let { context ->
            startActivity(ProductCarouselActivity.newIntentForProducts(context, allProducts, index, args.eventId))
        }
    }

    override fun onCategoryClicked(category: ProductCategory2) {
    }
}
