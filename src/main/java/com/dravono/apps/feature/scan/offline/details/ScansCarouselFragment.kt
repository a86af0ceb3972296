/*
 * Shows offline scans in a carousel that takes its start index and fragment factory from
 * navigation arguments. It closes its activity when the last item is dismissed.
 */
package com.dravono.apps.feature.scan.offline.details

import com.dravono.apps.core.ui.base.carousel.CarouselFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ScansCarouselFragment : CarouselFragment() {
    /**
     * Parsed on first access, so arguments must already be attached by then.
     */
    val args: ScansCarouselFragmentArgs by lazy { ScansCarouselFragmentArgs.fromBundle(requireArguments()) }

    override fun getInitialPosition(): Int = args.startPosition
    override fun getFragmentFactory(): FragmentFactory = args.factory

    var swipeEnabled: Boolean = false

    // Closes the hosting screen once the carousel has nothing left to show
    override fun onLastItemDismissed() {
        super.onLastItemDismissed()
        activity?.finish()
    }
}
