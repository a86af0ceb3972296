package graphics

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * Mixes two colors: a ratio of 0 gives the first, 1 the second.
 */
object ColorBlendUtils {

    @JvmStatic
    @ColorInt
    fun blend(@ColorInt first: Int, @ColorInt second: Int, ratio: Float): Int =
        ColorUtils.blendARGB(first, second, ratio)

    @JvmStatic
    @ColorInt
    fun blendColors(@ColorInt first: Int, @ColorInt second: Int, ratio: Float): Int = blend(first, second, ratio)
}
