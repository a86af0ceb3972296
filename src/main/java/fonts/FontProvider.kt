package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's font resources; a font that can't be read gives the system default.
 */
object FontProvider {

    @JvmStatic
    fun loadFont(context: Context, @FontRes fontRes: Int): Typeface =
        ResourcesCompat.getFont(context, fontRes) ?: Typeface.DEFAULT

    @JvmStatic
    fun getFont(context: Context, @FontRes fontRes: Int): Typeface = loadFont(context, fontRes)

    @JvmStatic
    fun getTypeface(context: Context, @FontRes fontRes: Int): Typeface = loadFont(context, fontRes)

    @JvmStatic
    fun loadTypeface(context: Context, @FontRes fontRes: Int): Typeface = loadFont(context, fontRes)
}
