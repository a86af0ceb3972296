/*
 * Person data for an event, where name is the first and last name joined by one space.
 */
package com.dravono.apps.feature.chat.video.client

import androidx.annotation.Keep

@Keep
data class EventPersonData(
    val id: String,
    val firstName: String,
    val lastName: String,
    val pictureUrl: String?
) {
    val name get() = "$firstName $lastName"
}
