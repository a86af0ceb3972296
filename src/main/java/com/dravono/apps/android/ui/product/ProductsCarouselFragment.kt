/*
 * Carousel fragment that reads its page factory and starting position from navigation arguments,
 * parsed lazily once from its bundle.
 */
package com.dravono.apps.android.ui.product

import com.dravono.apps.core.ui.base.carousel.CarouselFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ProductsCarouselFragment : CarouselFragment() {
  override fun getFragmentFactory(): FragmentFactory = args.factory
  override fun getInitialPosition(): Int = args.startPosition

  val args: ProductsCarouselFragmentArgs by lazy {
    ProductsCarouselFragmentArgs.fromBundle(requireArguments())
  }
}
