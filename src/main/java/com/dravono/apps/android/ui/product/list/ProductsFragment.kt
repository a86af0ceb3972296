/*
 * Builds a filter bottom sheet screen for products. onAttach parses the fragment arguments. Those
 * values then supply the ids and color of the content list fragment, the background color once the
 * view exists, and the label passed to the host activity's showError on each resume.
 */
package com.dravono.apps.android.ui.product.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.filter.FilterBottomSheetFragment

class ProductsFragment :
        FilterBottomSheetFragment<ViewState, DefaultViewModel>() {

    private lateinit var args: ProductsFragmentArgs
    override val subtitleResId = R.string.discover_filters_text

    override fun createContentFragment(): ProductListFragment =
            ProductListFragment.newInstance(args.viewId, args.categoryId, args.eventId, args.color)

    override fun createViewModel(): DefaultViewModel =
            ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]

    override fun renderContent(state: ViewState) {
        // NOP
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Parsing here means args is set before onViewCreated and onResume read it; missing
        // arguments throw immediately.
        args = arguments?.let { ProductsFragmentArgs.fromBundle(it) } ?: error("Args not passed to BravanoFragment!")
    }

    /**
     * The safe cast makes this a silent no-op when the host activity does not implement
     * ErrorListener.
     */
    override fun onResume() {
        super.onResume()
        (activity as? ErrorListener)?.showError(args.label)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateBackgroundColor(args.color)
    }
}
