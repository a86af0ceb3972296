package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.datetime.codeString

/**
 * A class responsible for holding color information for an instance of [AppConfig]
 */
data class ColorScheme(
        @ColorInt val primaryColor: Int,
        @ColorInt val secondaryColor: Int,
        @ColorInt val textColor: Int
) {

    /**
     * The secondary color, under the name most views read it by.
     */
    @get:ColorInt
    val accentColor: Int get() = secondaryColor

    /**
     * The tint of the user's own chat bubbles: the primary color.
     */
    @get:ColorInt
    val bubbleColor: Int get() = primaryColor

    /**
     * The background of a selected day in the calendars: the primary color.
     */
    @get:ColorInt
    val highlightColor: Int get() = primaryColor

    /**
     * The text of a selected tab: the accent color, as its indicator.
     */
    @get:ColorInt
    val selectedTabTextColor: Int get() = secondaryColor

    /**
     * The text of a list's action buttons ("see all", "mark all as read"): the accent color.
     */
    @get:ColorInt
    val actionTextColor: Int get() = secondaryColor

    /**
     * The text of a screen's header buttons: the primary color.
     */
    @get:ColorInt
    val buttonColor: Int get() = primaryColor

    /** The colour of a screen's main actions (see more, learn more). */
    @ColorInt
    fun primaryActionColor(): Int = primaryColor

    @ColorInt
    fun descriptionTextColor(): Int = textColor


    /**
     * Prints each color through codeString instead of as a raw int.
     */
    override fun toString() = "ColorScheme [" +
            "primaryColor: ${primaryColor.codeString}, " +
            "secondaryColor: ${secondaryColor.codeString}, " +
            "textColor: ${textColor.codeString}" +
            "]"

    companion object {
        /**
         * The colors the context's theme gives: its primary, accent and primary text colors.
         */
        fun fromTheme(context: Context) = ColorScheme(
            context.themeColor(android.R.attr.colorPrimary),
            context.themeColor(android.R.attr.colorAccent),
            context.themeColor(android.R.attr.textColorPrimary)
        )

        @ColorInt
        private fun Context.themeColor(@AttrRes attr: Int): Int {
            val value = TypedValue()
            theme.resolveAttribute(attr, value, true)
            return if (value.resourceId != 0) getColor(value.resourceId) else value.data
        }
    }
}
