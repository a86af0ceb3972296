/*
 * Holds a tag's text with an optional tint; Java-serializable, with no tint and followAppColoring
 * off by default.
 */
package com.dravono.apps.core.ui.adapter.tags

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TextTag(
        val value: String,
        val tint: Int? = null,
        val followAppColoring: Boolean = false
) : Serializable
