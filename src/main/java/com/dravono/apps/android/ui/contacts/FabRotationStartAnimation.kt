/*
 * An animation type that setupFab starts on the speed-dial button.
 */
package com.dravono.apps.android.ui.contacts

import android.view.animation.Animation

class FabRotationStartAnimation internal constructor() : Animation()
