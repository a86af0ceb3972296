package app

import android.graphics.Typeface

/**
 * A screen that draws its text with the app's typefaces (ui.BaseActivity).
 */
interface ThemeHost {
    fun getTypeface(name: String): Typeface
}
