/*
 * Wraps a list of slots as one Serializable value for navigation Bundles.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SlotsGroup(val slots: List<Slot>) : BookMeetingSideEffect(), Serializable
