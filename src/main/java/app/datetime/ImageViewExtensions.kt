/*
 * Tints an ImageView's drawable with a color state list loaded from a color resource.
 */
package app.datetime

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.widget.ImageViewCompat

fun ImageView.setTintFromRes(@ColorRes res: Int) {
    ImageViewCompat.setImageTintList(this, context.getColorStateList(res))
}
