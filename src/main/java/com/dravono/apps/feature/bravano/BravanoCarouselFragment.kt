/*
 * Shows a carousel of exhibitor pages, reading the start page and the page factory from its
 * fragment arguments, which requireArguments demands be present.
 */
package com.dravono.apps.feature.bravano

import com.dravono.apps.core.ui.base.carousel.CarouselFragment

class BravanoCarouselFragment : CarouselFragment() {

    private val args : BravanoCarouselFragmentArgs by lazy { BravanoCarouselFragmentArgs.fromBundle(requireArguments()) }

    private val startIndex: Int by lazy { args.startPosition }

    private val factory by lazy {
        args.fragmentFactory
    }

    override fun getInitialPosition() = startIndex

    override fun getFragmentFactory() = factory
}
