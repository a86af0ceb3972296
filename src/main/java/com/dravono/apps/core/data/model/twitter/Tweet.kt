/*
 * Holds one tweet's text, author, source, entities, id string and creation time; @Keep stops code
 * shrinkers from removing the class.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Tweet(
    val createdAt: Date,
    val text: String,
    val user: TwitterUser,
    val source: String,
    val entities: TweetEntities,
    val idStr: String
)
