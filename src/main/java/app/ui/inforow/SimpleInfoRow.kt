/*
 * Plain data holder for a ContactDetail row, where only the icon and text are required and the
 * rest default to null.
 */
package app.ui.inforow

import android.content.Intent
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class SimpleInfoRow(
    @DrawableRes override val iconRes: Int,
    override val text: String,
    @ColorInt override val iconTint: Int? = null,
    override val textDirection: Int? = null,
    override val forceLink: Intent? = null,
) : ContactDetail
