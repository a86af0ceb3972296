/*
 * Defines the participant kinds; name falls back to initials, picture to null.
 */
package com.dravono.apps.feature.chat.video

sealed class Participant {
    abstract val initials: String
    open val pictureUrl: String? = null
    open val name: String
        get() = initials
}
