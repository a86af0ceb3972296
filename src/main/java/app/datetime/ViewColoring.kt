/*
 * Applies a ColorScheme's text, accent and primary colors to views in two ways. A tag-driven pass
 * walks the views returned by getAllChildViews. Direct helpers handle edit texts, rating bars,
 * search views, refresh layouts and pressed-state text colors. Cursor and selection-handle tints
 * take effect only on API 29 and later; older versions keep their default drawables.
 */
package app.datetime

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ColorIds
import app.errors.ResourceIds
import app.resources.StyleIds
import app.graphics.ColorFilters
import androidx.core.graphics.BlendModeCompat as FilterMode
import theme.ColorScheme
import com.dravono.apps.core.ui.widget.ColorableTextInputLayout

/**
 * Colors the child views of this group whose tag matches one of the colorable tags.
 */
fun ViewGroup.applyColoring(coloring: ColorScheme) {
    // Tags are read from string resources and compared with each view's tag by equality, so only
    // views tagged with exactly one of these strings are restyled.
    val tagText = context.getString(ResourceIds.tagColorableText)
    val tagButton = context.getString(ResourceIds.tagColorableButton)
    val tagTextButton = context.getString(ResourceIds.tagColorableTextButton)
    val tagEditText = context.getString(ResourceIds.tagColorableEditText)
    val tagImageTextColor = context.getString(ResourceIds.tagColorableImageTextColor)

    getAllChildViews().forEach { view ->
        when {
            // Only the first matching branch runs. Buttons and EditTexts are TextViews, so one
            // carrying the plain text tag is handled here and not by the branches below.
            view is TextView && view.tag == tagText -> {
                view.setTextColor(coloring.textColor)
                view.setLinkTextColor(coloring.accentColor)
            }
            view is Button && view.tag == tagButton -> {
                view.backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
                // toggle the pressed state so the new tint is applied right away
                view.isPressed = true
                view.isPressed = false
            }
            view is Button && view.tag == tagTextButton -> {
                view.setTextColor(coloring.accentColor)
            }
            view is EditText && view.tag == tagEditText -> {
                view.setTextColor(coloring.textColor)
                view.setSelectHandleTint(coloring.accentColor)
                view.setCursorTint(coloring.accentColor)
                // mutate gives this view its own drawable state, so the color filter does not
                // spread to other views that share the same background.
                val background = view.background.mutate()
                background.setColorFilter(ColorFilters.create(coloring.accentColor, FilterMode.SRC_ATOP))
                view.background = background
            }
            // The input layout reuses the edit text tag. It is not an EditText, so the earlier
            // branch never catches it.
            view is ColorableTextInputLayout && view.tag == tagEditText -> {
                view.setHintColor(coloring.accentColor)
            }
            view is ImageView && view.tag == tagImageTextColor -> {
                view.imageTintList = ColorStateList.valueOf(coloring.textColor)
            }
            // Rating bars are recolored whatever their tag is.
            view is RatingBar -> {
                view.applyColoring(coloring)
            }
        }
    }
}

fun EditText.applyColoring(coloring: ColorScheme) {
    setTextColor(coloring.textColor)
    setCursorTint(coloring.accentColor)
    setSelectHandleTint(coloring.accentColor)
    highlightColor = coloring.accentColor.withAlpha(80)
}

fun RatingBar.applyColoring(coloring: ColorScheme) {
    progressTintList = ColorStateList.valueOf(coloring.accentColor)
    secondaryProgressTintList = ColorStateList.valueOf(coloring.accentColor.withAlpha(0x11))
    // The cast throws if the progress drawable is not a LayerDrawable. Its first layer gets a
    // faint primary tint, while the progress tints use the accent.
    val layerDrawable = progressDrawable as LayerDrawable
    val backgroundDrawable = layerDrawable.getDrawable(0)
    backgroundDrawable.setTint(coloring.primaryColor.withAlpha(0x11))
}

fun SearchView.tintSearchView(color: Int) {
    // Reaches the query field inside the AppCompat SearchView. The text appearance is applied
    // first because it can set its own color, which setTextColor then overrides.
    findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
        TextViewCompat.setTextAppearance(this, StyleIds.searchViewText)
        setTextColor(color)
    }
}

fun SwipeRefreshLayout.applyColoring(coloring: ColorScheme) {
    setColorSchemeColors(coloring.primaryColor, coloring.accentColor)
    // Unlike the scheme colors above, this takes a color resource id, not a color value.
    setProgressBackgroundColorSchemeResource(ColorIds.swipeRefreshBackground)
}

private fun EditText.setCursorTint(@ColorInt color: Int) {
    // The textCursorDrawable getter and setter exist only from API 29, so on older versions this
    // does nothing. The wrapped, tinted drawable is assigned back so the view uses it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable?.let {
            val cursorDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(cursorDrawable, color)
            textCursorDrawable = cursorDrawable
        }
    }
}

/**
 * Uses the same version gate and wrap-then-assign steps as setCursorTint, here for the selection
 * handle.
 */
private fun EditText.setSelectHandleTint(@ColorInt color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textSelectHandle?.let {
            val selectHandleDrawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(selectHandleDrawable, color)
            textSelectHandle = selectHandleDrawable
        }
    }
}

/**
 * The pressed state gets color, and every other state keeps the default text color read at call
 * time. The same list also tints compound drawables. Example: with gray text and blue passed in,
 * the text and icons turn blue while pressed and return to gray on release.
 */
fun TextView.applyTextColorState(color: Int) {
    val defaultColor = textColors.defaultColor
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(-android.R.attr.state_pressed),
        intArrayOf()
    )
    val colors = intArrayOf(color, defaultColor, defaultColor)
    val colorStateList = ColorStateList(states, colors)
    setTextColor(colorStateList)
    TextViewCompat.setCompoundDrawableTintList(this, colorStateList)
}
