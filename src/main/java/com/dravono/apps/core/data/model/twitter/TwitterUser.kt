/*
 * Holds a tweet author's name, screen name and HTTPS profile image URL.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep

@Keep
data class TwitterUser(
    val name: String,
    val screenName: String,
    val profileImageUrlHttps: String
)
