package app.ui.inforow

import android.content.Intent
import androidx.annotation.ColorInt

/**
 * A row shown in an info list. A null tint or text direction keeps the row view's own default.
 */
interface ContactDetail {
    val iconRes: Int
    val text: String
    @get:ColorInt
    val iconTint: Int?
    val textDirection: Int?

    /** When set, a click on the text starts this intent instead of following its links. */
    val forceLink: Intent?
}
