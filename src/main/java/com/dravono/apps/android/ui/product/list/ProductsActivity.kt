/*
 * Hosts the product navigation graph in an activity. newIntent packs the product arguments into
 * the intent extras. onCreate reads them back, applies the color to the title and sets up the nav
 * host. navArgs hands the same values back out as a bundle, while the view model carries no state
 * this screen renders.
 */
package com.dravono.apps.android.ui.product.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.base.NavToolbarActivity

class ProductsActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {

    companion object {
        fun newIntent(
                context: Context,
                viewId: String,
                categoryId: String?,
                eventId: String,
                label: String,
                color: Int
        ): Intent {
            // Only categoryId may be null here; the other four values are passed through as given.
            val args = ProductsFragmentArgs.ProductsFragmentArgsBuilder(
                    viewId,
                    categoryId,
                    eventId,
                    label,
                    color
            ).build()
            return Intent(context, ProductsActivity::class.java).apply {
                putExtras(args.toBundle())
            }
        }
    }

    lateinit var args: ProductsFragmentArgs

    private val navigationId = R.navigation.nav_products

    override fun renderStateView(state: ViewState) {
        // NOP
    }

    override fun createViewModel(): DefaultViewModel =
            ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws at once when the intent has no extras, because everything after this line reads
        // args.
        args = intent?.extras?.let { ProductsFragmentArgs.fromBundle(it) } ?: error("Args not passed to AttendeesActivity!")

        // args is assigned before this because navArgs and the title color read it, and reading a
        // lateinit property before assignment throws.
        titleColorOverride = args.color
        setupNavHost()
    }

    override fun getNavGraphId(): Int = navigationId

    /**
     * Builds a fresh bundle from args on each read, so it carries the same values that newIntent
     * stored in the extras.
     */
    override val navArgs: Bundle get() = args.toBundle()
}
