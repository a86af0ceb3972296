/*
 * Forwards each click on the view it is attached to into FullscreenVideoClient.onControlsClick,
 * along with the shared Handler holder, hide runnable, controls layout and context captured when
 * the fullscreen dialog was built.
 */
package com.dravono.apps.feature.videos.base

import android.content.Context
import android.os.Handler
import android.view.View
import kotlin.jvm.internal.Ref

class ControlsClickListener(
    private val controller: FullscreenVideoClient,
    private val handler: Ref.ObjectRef<Handler>,
    private val hideRunnable: Runnable,
    private val controlsLayout: View,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        controller.onControlsClick(
            handler = handler,
            hideRunnable = hideRunnable,
            controlsLayout = controlsLayout,
            context = context,
            clickedView = clickedView,
        )
    }
}
