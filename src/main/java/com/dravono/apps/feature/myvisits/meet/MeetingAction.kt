/*
 * Sealed, Serializable root type, so its values can be put into a Bundle with putSerializable.
 */
package com.dravono.apps.feature.myvisits.meet

import java.io.Serializable

sealed class MeetingAction : Serializable
