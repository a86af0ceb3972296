/*
 * Hosts the products carousel navigation graph, using intent extras built by the companion
 * methods. newIntentForProducts trims the product list to a window around the selected position.
 * It packs that window and the focused index into carousel fragment arguments. onCreate then sets
 * up the nav host, which receives those extras as navigation arguments. The activity renders no
 * view state of its own.
 */
package com.dravono.apps.android.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState

class ProductCarouselActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {
  override fun getNavGraphId(): Int = navigationId
  override val navArgs: Bundle?
    get() = extras
  private val extras by lazy { intent.extras!! }

  companion object {
    /**
     * Wraps a single product id in a Product whose other fields are empty or null, so the carousel
     * holds just that entry at index 0.
     */
    fun newIntent(context: Context, productId: String, eventId: String): Intent {
      return newIntentForProducts(
          context,
          products = listOf(Product(productId, "", null, null, false, null, null)),
          position = 0,
          eventId = eventId
      )
    }

    fun newIntentForProducts(
      context: Context,
      products: List<Product>,
      position: Int,
      eventId: String
    ): Intent {
      // Only the products around the selected position are passed to the carousel
      val carouselRange = 500
      // Example: with 1200 products and position 900, min is 400 and max is 1200. That keeps 800
      // products, and the focused index becomes 900 - 400 = 500.
      val min = Math.max(0, position - carouselRange)
      val max = Math.min(products.size, position + carouselRange)

      val productsExtract = ArrayList(products.subList(min, max))

      val resultIntent = Intent(context, ProductCarouselActivity::class.java)
      val fragmentFactory = ProductFragmentFactory(
        productsExtract, eventId, position
      )

      val args = ProductsCarouselFragmentArgs.ProductsCarouselFragmentArgsBuilder(
        position - min, // focused product
        fragmentFactory
      ).build()
      resultIntent.putExtras(args.toBundle())

      return resultIntent
    }
  }

  private val navigationId = R.navigation.nav_products_carousel

  override fun getScreenName() = "ProductsCarousel"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupNavHost()
  }

  override fun createViewModel(): DefaultViewModel =
      ViewModelProviders.of(this, viewModelFactory).get(DefaultViewModel::class.java)

  override fun renderStateView(state: ViewState) {
  }
}
