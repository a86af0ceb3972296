/*
 * Carousel screen that reads its start position and page factory from the fragment arguments and
 * finishes the hosting activity when the last item is dismissed.
 */
package com.dravono.apps.feature.people

import com.dravono.apps.core.ui.base.carousel.CarouselFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class PeopleCarouselFragment : CarouselFragment() {

    val args: PeopleCarouselFragmentArgs by lazy {
        PeopleCarouselFragmentArgs.fromBundle(requireArguments())
    }
    override fun getInitialPosition(): Int = args.startPosition

    override fun getFragmentFactory(): FragmentFactory = args.factory

    override fun onLastItemDismissed() {
        activity?.finish()

    }
}
