/*
 * Feeds the base carousel from its navigation args: the serialized factory supplies the pages, and
 * startPosition picks the first visible one.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.core.ui.base.carousel.CarouselFragment
import com.dravono.apps.core.ui.base.carousel.FragmentFactory

class ProgramCarouselFragment : CarouselFragment() {

    val args by lazy { ProgramCarouselFragmentArgs.fromBundle(requireArguments()) }

    override fun getFragmentFactory(): FragmentFactory = args.factory

    override fun getInitialPosition(): Int = args.startPosition
}
