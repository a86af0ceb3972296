/*
 * Holds one media item as a single HTTPS URL string.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep

@Keep
data class TweetMedia(val mediaUrlHttps: String)
