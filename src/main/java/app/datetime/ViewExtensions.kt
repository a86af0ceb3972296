/*
 * Extension helpers for Android views and contexts: visibility animations, color parsing and
 * conversion, dp-to-pixel sizing, snackbars and toasts, keyboard control, compound drawables and
 * tab wiring. Most helpers stand alone, but some delegate to others: setMargins converts through
 * viewDpToPx and dpToPx, withAlpha goes through argbWithOverrides, and the resource-id snackbar
 * forwards to the text variant. The file is compiled into the multifile Java facade
 * ViewExtensionsKt.
 */
@file:JvmName("ViewExtensionsKt")
@file:JvmMultifileClass

package app.datetime

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.errors.FontFamily
import app.errors.ThemeColors
import fonts.FontProvider
import logging.Logger
import theme.ColorScheme
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Fade out with default 250ms duration; set visibility to GONE at end. */
fun View.fadeOut(duration: Long = 250L) = animate().alpha(0f).setDuration(duration).withEndAction { this.visibility = View.GONE }

/**
 * Walks the ContextWrapper chain through baseContext and returns the first Activity it finds, or
 * null once it reaches a context that is not a wrapper. The Activity check must come before
 * unwrapping, because an Activity is itself a ContextWrapper.
 */
fun Context.findActivity(): Activity? {
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

/**
 * Only animates alpha up to 1 and never resets it to 0 first, so a view whose alpha is already 1
 * simply becomes visible at the start.
 */
fun View.fadeIn(duration: Long) = animate().withStartAction { visibility = View.VISIBLE }.setDuration(duration).alpha(1f)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * Passes a null theme, so theme-dependent color attributes are not resolved.
 */
fun Resources.getResColor(id: Int) = getColor(id, null)

fun RecyclerView.ViewHolder.getViewHolderContext() = this.itemView.context

@get:JvmName("viewHolderContext")
val RecyclerView.ViewHolder.viewHolderContext: Context get() = itemView.context

fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun View.getLayoutInflater() = LayoutInflater.from(context)

@get:JvmName("layoutInflater")
val View.layoutInflater: LayoutInflater get() = getLayoutInflater()

/**
 * Depth-first: a nested group's descendants come before the group itself, and the receiver is
 * excluded. For A holding B (which holds C) and D, the result is [C, B, D].
 */
fun ViewGroup.getAllChildViews(): List<View> {
    return (0 until this.childCount).map { this.getChildAt(it) }.flatMap {
        when (it) {
            is ViewGroup -> it.getAllChildViews() + it
            else -> listOf(it)
        }
    }
}

/**
 * Passes when no permission reports PERMISSION_DENIED; with no arguments, all() returns true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_DENIED }

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun ViewGroup.inflateView(
    @LayoutRes layoutRes: Int,
    attachToRoot: Boolean = false,
): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * canScrollVertically(1) checks downward scrolling, so this is also true when the content is
 * shorter than the list.
 */
fun RecyclerView.isAtBottom(): Boolean = !canScrollVertically(1)

fun Context.isPlayServicesAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

fun View.makeSnackbar(
    @StringRes stringRes: Int,
    duration: Int,
): Snackbar = makeSnackbar(context.getString(stringRes), duration)

/**
 * Text and action are forced to white, and the message uses the FontProvider default typeface; the
 * message view is looked up through Material's snackbar_text id.
 */
fun View.makeSnackbar(text: CharSequence, duration: Int) = Snackbar
    .make(this, text, duration)
    .setActionTextColor(Color.WHITE)
    .also { snackbar ->
        val tv = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
        tv.setTextColor(Color.WHITE)
        tv.typeface = FontProvider.getTypeface(this.context, FontFamily.DEFAULT)
    }

fun View.setMargins(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null
) {
    // Null arguments leave that margin unchanged, and values are in dp. If the params are not
    // MarginLayoutParams, nothing changes; reassigning layoutParams makes the view pick up the new
    // margins.
    val lp = this.layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        left?.let { lp.leftMargin = this.viewDpToPx(it) }
        top?.let { lp.topMargin = this.viewDpToPx(it) }
        right?.let { lp.rightMargin = this.viewDpToPx(it) }
        bottom?.let { lp.bottomMargin = this.viewDpToPx(it) }
        this.layoutParams = lp
    }
}

/** Convenience to derive alpha-adjusted color from a base color (either int or ColorInt). */
fun @receiver:ColorInt Int.withAlpha(alpha: Int): Int = argbWithOverrides(alpha)

/**
 * Returns the same snackbar so calls can be chained.
 */
fun Snackbar.setSnackbarBackgroundColor(@ColorInt color: Int) = this.also { view.setBackgroundColor(color) }

fun Button.setCompoundDrawables(
    @DrawableRes left: Int? = null,
    @DrawableRes top: Int? = null,
    @DrawableRes right: Int? = null,
    @DrawableRes bottom: Int? = null,
    @ColorInt tint: Int? = null
) {
    // Each side is loaded only when given and is tinted only when tint is non-null. Null sides are
    // passed as null, which clears any drawable already on that side.
    val lefta = left?.let { context.getDrawable(it) }
    val topa = top?.let { context.getDrawable(it) }
    val righta = right?.let { context.getDrawable(it) }
    val bottoma = bottom?.let { context.getDrawable(it) }
    if (tint != null) {
        lefta?.setTint(tint)
        righta?.setTint(tint)
        topa?.setTint(tint)
        bottoma?.setTint(tint)
    }
    // Bounds come from each drawable's intrinsic size, so no manual setBounds is needed.
    this.setCompoundDrawablesWithIntrinsicBounds(lefta, topa, righta, bottoma)
}

fun FloatingActionButton.setFabShown(shown: Boolean) {
    if (shown) {
        this.show()
    } else {
        this.hide()
    }
}

/** extension for setting text or gone when null. */
fun TextView.setTextResOrGone(@StringRes resId: Int?) {
    // Clears the text on null so stale text does not remain behind the GONE view.
    if (resId != null) setText(resId) else text = null
    visibility = if (resId != null) View.VISIBLE else View.GONE
}

/** extension for setting text or gone when null. */
fun TextView.setTextOrGone(text: String?) {
    // Only null hides the view; an empty string stays VISIBLE.
    this.text = text
    visibility = if (text != null) View.VISIBLE else View.GONE
}

fun View.showSoftKeyboard() {
    val view = this
    // Posting defers the work until the view's message queue runs, so focus is requested before
    // the input method is asked to show for this view.
    this.post {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 1)
    }
}

fun Context.showToastRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

/**
 * Java-friendly wrapper that always uses LENGTH_SHORT.
 */
fun showToast(context: Context, @StringRes resId: Int) = context.showToastRes(resId)

fun Context.showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {

    Toast.makeText(this, text, duration).show()
}

fun TextView.addDebouncedTextListener(
    delayMs: Long = 0L,
    action: (CharSequence) -> Unit
) {
    // The pending runnable reads the view's text when it runs, not when it was scheduled. Each
    // edit removes the previous post and reposts it, so with delayMs 300 and keys every 100ms,
    // action fires once, 300ms after the last key. A delay of 0 or less calls action synchronously
    // on every change.
    val pending = Runnable { action(text) }
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable) {
            if (delayMs <= 0) action(s) else {
                removeCallbacks(pending)
                postDelayed(pending, delayMs)
            }
        }
    })
}

/**
 * Moves translationY back to 0 without setting a start position; it reverses slideOutDown, which
 * shifts the view down by its own height and then sets it GONE.
 */
fun View.slideInDown(duration: Long = 250L) = animate()
    .withStartAction { visibility = View.VISIBLE }
    .setDuration(duration)
    .translationY(0f)

fun View.slideOutDown(duration: Long = 250L) = animate()
    .translationY(this.height.toFloat())
    .setDuration(duration)
    .withEndAction { visibility = View.GONE }

/**
 * Each half takes duration/2 (150ms at the default). The text fades to 0.1 rather than 0, and it
 * is swapped at the midpoint inside the end action.
 */
fun TextView.animateTextChange(newText: String?, duration: Long = 300L) {
    this.animate()
        .alpha(0.1f)
        .setDuration(duration / 2)
        .withEndAction {
            this.text = newText
            this.animate()
                .setDuration(duration / 2)
                .alpha(1f)
        }
}

/**
 * Adds '#' when none is present, so "FF0000" becomes "#FF0000". Because contains is used, a '#'
 * anywhere skips the prefix. Any parse exception is logged and the default is returned.
 */
fun String.parseColorOrDefault(@ColorInt default: Int = Color.BLACK): Int = try {
    Color.parseColor(if (this.contains('#')) this else "#$this")
} catch (e: Exception) {
    Logger.error(e, "Error parsing color: $this, using default color: ${default.colorToHex()}")
    default
}

fun @receiver:ColorInt Int.toColorStateList() = ColorStateList.valueOf(this)

/**
 * Converts an Int color to a hex string in the format "#RRGGBB"
 *
 * @return A hex string representation of the color
 */
fun @receiver:ColorInt Int.colorToHex(): String = "#%06X".format(0xFFFFFF and this)

/**
 * The mediator is attached at once and returned so the caller can detach it later. The pager needs
 * its adapter set before this call.
 */
fun TabLayout.attachTabLayout(
    viewPager: ViewPager2,
    configure: (tab: TabLayout.Tab, pos: Int) -> Unit = { _, _ -> }
) = TabLayoutMediator(this, viewPager) { tab, i -> configure(tab, i) }.apply { attach() }

fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

fun View.setFrameGravity(gravity: Int) {
    // The cast throws if the layout params are not FrameLayout.LayoutParams.
    val params = layoutParams as FrameLayout.LayoutParams
    params.gravity = gravity
    layoutParams = params // Reassigning layoutParams updates the view
}

@ColorInt
fun @receiver:ColorInt Int.argbWithOverrides(
    alpha: Int? = null,
    red: Int? = null,
    green: Int? = null,
    blue: Int? = null
): Int {
    // Extract current ARGB components
    var a = Color.alpha(this)
    // Each component keeps its current value unless an override is given, so
    // 0xFF112233.argbWithOverrides(alpha = 0x80) gives 0x80112233.
    var r = Color.red(this)
    var g = Color.green(this)
    var b = Color.blue(this)

    // Override components if provided
    alpha?.let { a = it }
    red?.let { r = it }
    green?.let { g = it }
    blue?.let { b = it }

    // Combine into new color
    return Color.argb(a, r, g, b)
}

fun Button.applyColoring(coloring: ColorScheme) {
    backgroundTintList = coloring.accentColor.toColorStateList()
    // ColorStateList picks the first state set that matches, so the empty catch-all "off" set must
    // stay last.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_activated),  // "on" state
        intArrayOf()                                 // "off" state
    )
    val textColors = intArrayOf(
        coloring.accentColor,                      // on: full accentColor
        context.getColorCompat(ThemeColors.ON_COLOR)  // off: on color from ThemeColors
    )
    val textColorStateList = ColorStateList(states, textColors)
    setTextColor(textColorStateList)
}

/**
 * toInt truncates, so 1.5dp at density 2.75 gives 4.125, which becomes 4px.
 */
fun Context.dpToPx(dp: Float): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    resources.displayMetrics
).toInt()

fun View.viewDpToPx(dp: Float): Int = this.context.dpToPx(dp)
