/*
 * Groups a tweet's links and media items, each as its own list.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep

@Keep
data class TweetEntities(val urls: List<TweetUrl>, val media: List<TweetMedia>)
