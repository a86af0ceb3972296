/*
 * Supplies carousel pages from a fixed product list, one ProductFragment per position. Item ids
 * are hashes of the product ids.
 */
package com.dravono.apps.android.ui.product

import androidx.annotation.Keep
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.carousel.FragmentFactory
import util.hashCodeAsLong

@Keep
data class ProductFragmentFactory(
  private val products: List<Product>,
  private val eventId: String?,
  private val displayHintAt: Int = 0
) : FragmentFactory {

  override val count = products.size

  override fun contains(id: Long): Boolean = products.any { id == it.id.hashCodeAsLong() }
  override fun remove(position: Int) {
    TODO("Operation not supported!")
  }

  override fun getItemId(position: Int): Long {
    // Out-of-range positions return -1 instead of throwing.
    return if (position in 0..(products.size - 1)) products[position].id.hashCodeAsLong() else -1L
  }

  override fun createFragment(position: Int): ProductFragment {
    // The third argument is true only for the page whose position equals displayHintAt.
    return ProductFragment.newInstance(products[position], eventId, position == displayHintAt)
  }
}
