/*
 * Base class for pages inside a CarouselFragment; subclasses supply header visibility, a layout
 * and a subtitle. Calls to the parent go through a safe cast, so they do nothing when the page is
 * hosted elsewhere.
 */
package com.dravono.apps.core.ui.base.carousel

import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.core.ui.base.ViewState

abstract class CarouselItemFragment<S : ViewState, VM : StateViewModel<S>> : BaseStateFragment<S, VM>() {
    abstract val isHeaderVisible: Boolean

    abstract val layoutResId: Int

    abstract val subtitle: String

    var positionListener: ((Int) -> Unit)? = null

    abstract fun onCarouselReady()

    fun notifyParentSelected() {
        (parentFragment as? CarouselFragment)?.dismissCurrentItem()
    }

    fun notifyParentVisibility(visible: Boolean) {
        (parentFragment as? CarouselFragment)?.setToolbarHidden(!visible)
        // Called after the toolbar update, whether the page became visible or hidden.
        onCarouselReady()
    }

    open fun onVisibilityChanged(visible: Boolean) = Unit
}
