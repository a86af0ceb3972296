package app.datetime

import androidx.annotation.ColorInt

/**
 * The color as "#RRGGBB", alpha left out: colors that differ only in alpha give the same code.
 */
val @receiver:ColorInt Int.codeString: String get() = "#%06X".format(0xFFFFFF and this)
