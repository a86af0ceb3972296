/*
 * Restores a view's alpha, scale, translation and rotation to defaults, recentres its pivot on the
 * measured size, and clears interpolator and start delay on its animator.
 */
package views

import android.view.View

/**
 * View reseting stuff.
 */
object ViewResetter {
    /**
     * Clean any animations/transformations added to a view.
     */
    @JvmStatic
    fun resetView(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate().setInterpolator(null).startDelay = 0
    }
}
