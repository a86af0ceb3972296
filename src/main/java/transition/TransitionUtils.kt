package transition

import android.view.ViewGroup
import androidx.transition.TransitionManager

object TransitionUtils {

    /**
     * Animates the changes made to the views under [sceneRoot] in this frame.
     */
    fun beginTransition(sceneRoot: ViewGroup) {
        TransitionManager.beginDelayedTransition(sceneRoot)
    }
}
