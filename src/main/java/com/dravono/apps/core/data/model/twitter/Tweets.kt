/*
 * Wraps a tweet list that Gson reads from the JSON "statuses" field.
 */
package com.dravono.apps.core.data.model.twitter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Tweets(@SerializedName("statuses") val tweets: List<Tweet>)
