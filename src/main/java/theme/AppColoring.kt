package theme

import androidx.annotation.ColorInt
import app.datetime.codeString

/**
 * A class responsible for holding color information for an instance of [AppConfig]
 */
data class AppColoring(
        @ColorInt val primaryColor: Int,
        @ColorInt val secondaryColor: Int,
        @ColorInt val textColor: Int
) {

    /**
     * Prints each color through codeString instead of as a raw int.
     */
    override fun toString() = "AppColoring [" +
            "primaryColor: ${primaryColor.codeString}, " +
            "secondaryColor: ${secondaryColor.codeString}, " +
            "textColor: ${textColor.codeString}" +
            "]"
}
