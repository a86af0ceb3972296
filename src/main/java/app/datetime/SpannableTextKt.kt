package app.datetime

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan.ALIGN_CENTER
import android.text.style.ImageSpan
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import core.R
import util.AppLogger

fun CharSequence.indicesOf(word: String): List<Int> {
    val indices = mutableListOf<Int>()
    var index = 0
    var step = 0
    // After the first search the start moves past the whole word, so overlapping matches are not
    // counted: "aaa" with "aa" gives only [0].
    while(index != -1) {
        index = this.indexOf(word, index + step)
        if (index != -1)
            indices += index
        step = word.length
    }

    return indices
}

/**
 * Digits are replaced one at a time across the whole string: "12" first has every "1" swapped,
 * then every "2". Without a context the string is returned unchanged.
 */
@JvmName("localizeNumbersOf")
fun localizeNumbers(text: String, context: Context?): String = text.localizeNumbers(context)


fun String.localizeNumbers(context: Context?): String {

    if (context == null) return this
    var result = this
    "[0-9]".toRegex().findAll(this).forEach {
        result = result.replace(it.value, it.value.toInt().localized(context), true)
    }
    return result
}

/**
 * The text with the [resId] icon appended after a space, tinted with [tint] if given.
 */
fun CharSequence.withImage(context: Context, @DrawableRes resId: Int, @ColorInt tint: Int? = null): SpannableString =
    "$this {image}".withImageSpans(context, resId, tint = tint)

/**
 * Converts the string into [SpannableString] and sets the [icons] on each "{image}" placeholder in the string.
 *
 * If the [tint] is provided, the [icons] will be tinted with this color.
 */
fun CharSequence.withImageSpans(context: Context, @DrawableRes vararg icons: Int, @ColorInt tint: Int? = null): SpannableString {
    val spannableString = SpannableString(this)
    val imagePlaceHolders = indicesOf("{image}")
    // When the counts differ, the text is returned with no icons at all rather than a partial set.
    if (imagePlaceHolders.size != icons.size) {
        AppLogger.logMessage("You provided ${icons.size} icons, while there are ${imagePlaceHolders.size} {image} placeholders in the string.")
        return spannableString
    }

    imagePlaceHolders.forEachIndexed { index, indexOf ->
        var drawable = ContextCompat.getDrawable(context, icons[index])
        if (tint != null) {
            // mutate keeps the tint from reaching other users of the same drawable.
            drawable = drawable?.mutate()?.apply {
                setTintList(tint.toColorStateList())
            }
        }
        // An ImageSpan needs bounds set, or the image is drawn with zero size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        if (drawable != null) {
            // ALIGN_CENTER is only available from API 29; older versions use the default bottom
            // alignment.
            spannableString.setSpan(
                if (SDK_INT >= Build.VERSION_CODES.Q) ImageSpan(drawable, ALIGN_CENTER) else ImageSpan(drawable),
                indexOf,
                indexOf + 7,
                /* flags = */ 0
            )
        }
    }

    return spannableString
}

/**
 * Attaches an [icon] at the start of string, with a [separator] between the icon and the string.
 *
 * If the [tint] is provided, the [icon] will be tinted with this color.
 */
fun CharSequence.prependImage(context: Context, @DrawableRes icon: Int, @ColorInt tint: Int? = null, separator: String = " "): SpannableString {
    // A "{image}" already in the text makes the placeholder count exceed one icon, and then no
    // icon is added.
    return "{image}$separator${this}".withImageSpans(context, icon, tint = tint)
}

/**
 * Attaches an [icon] at the end of the string, with the [separator] between the string and the icon.
 *
 * If the [tint] is provided, the [icon] will be tinted with this color.
 *
 * @see prependImage
 */
fun CharSequence.appendImage(context: Context, @DrawableRes icon: Int, @ColorInt tint: Int? = null, separator: String = " "): SpannableString {
    return "$this${separator}{image}".withImageSpans(context, icon, tint = tint)
}

fun Int.localized(context: Context?): String = localized(context?.resources)
/**
 * Formats through the __number string resource; without resources it falls back to plain toString.
 */
fun Int.localized(resources: Resources?): String =
    if (resources == null) toString() else resources.getString(R.string.__number, this)
