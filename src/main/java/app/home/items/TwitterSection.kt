/*
 * Section state for a hashtag's tweets, with loading and failure flags kept beside the list.
 */
package app.home.items

import com.dravono.apps.core.data.model.twitter.Tweet

data class TwitterSection(
    val hashtag: String,
    val isLoading: Boolean,
    val didFail: Boolean,
    val tweets: List<Tweet>
) : Section()
