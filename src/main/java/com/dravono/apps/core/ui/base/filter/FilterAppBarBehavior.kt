package com.dravono.apps.core.ui.base.filter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.dravono.apps.core.R

/**
 * A custom Behavior class meant to be used with the AppBarLayout present in this fragment's view
 * This is to avoid the AppBarLayout finger tracking scrolling (a sort of drag&drop owned by the
 * [AppBarLayout] when the user is interacting with the [RecyclerView]
 */
class FilterAppBarBehavior(context: Context? = null, attrs: AttributeSet? = null) :
        AppBarLayout.Behavior(context, attrs) {

    /**
     * Set when a nested scroll starts and cleared on ACTION_CANCEL; decides whether touch
     * interception is passed to the base behavior.
     */
    private var scrollLocked = false

    override fun onStartNestedScroll(parent: CoordinatorLayout,
                                     child: AppBarLayout,
                                     directTargetChild: View,
                                     target: View,
                                     nestedScrollAxes: Int,
                                     type: Int): Boolean {
        // Scrolls from the filter_results list are refused, so the app bar does not react to them;
        // any other target is handed to the default behavior.
        scrollLocked = target.id != R.id.filter_results
        return if (scrollLocked) {
            super.onStartNestedScroll(parent, child, directTargetChild,
                    target, nestedScrollAxes, type)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout,
                                       child: AppBarLayout,
                                       ev: MotionEvent): Boolean {
        // A cancelled gesture releases the lock so that the next touch sequence can be intercepted
        // again.
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            scrollLocked = false
        }

        // While a nested scroll from another target is active, the app bar does not intercept
        // touches for its own drag.
        return if (!scrollLocked) {
            super.onInterceptTouchEvent(parent, child, ev)
        } else {
            false
        }
    }
}
