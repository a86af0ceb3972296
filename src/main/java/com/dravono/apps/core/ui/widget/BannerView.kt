/*
 * Shows a banner that slides in at the top of the current activity's content view and leaves on an
 * upward fling, a drag past half its height, or an optional timer. The companion builder inflates
 * a layout, fills in the title, message and buttons, hides those left null, and stores the
 * auto-dismiss delay; show() then attaches the view and animates it in. Touch events go through a
 * gesture detector that reports back to this same view, so scrolling moves the banner and release
 * lets settle() decide whether it snaps back or leaves. Every way out ends in dismissAnimated,
 * which removes the view after the slide-out and then calls onDismissListener.
 */
package com.dravono.apps.core.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.core.view.GestureDetectorCompat
import app.datetime.applyColoring
import app.datetime.findActivity
import app.datetime.getDrawableCompat
import app.datetime.inflateView
import app.errors.R
import theme.ColorScheme
import kotlin.math.abs

open class BannerView(context: Context)
    : FrameLayout(context, null, 0), GestureDetector.OnGestureListener {

    private val gestureDetector = GestureDetectorCompat(context, this)

    /**
     * Delay in milliseconds before automatic dismissal; zero or negative, like the default -1,
     * means show() schedules no timer.
     */
    protected var autoDismissMs: Long = -1L
    var onDismissListener: (() -> Unit)? = null

    init {
        background = context.getDrawableCompat(R.drawable.banner_view_color)
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP)
    }

    fun applyColoring(coloring: ColorScheme) {
        findViewById<TextView>(R.id.bgc_title)?.setTextColor(coloring.textColor)
        findViewById<TextView>(R.id.message)?.setTextColor(coloring.textColor)
        findViewById<Button>(R.id.bgc_button)?.applyColoring(coloring)
    }

    fun show() {
        // Attaches to the activity's root content frame; if the context has no activity, the
        // banner is not shown and show() returns quietly.
        val target = context?.findActivity()?.findViewById<ViewGroup>(android.R.id.content) ?: return
        target.addView(this)

        alpha = 0f

        // Posted so the view has been measured after addView, since measuredHeight is still 0
        // right after adding it; if it is still 0, a fixed offset of 1000 is used instead.
        post {
            // Start above the screen, then slide down into place
            translationY = if (measuredHeight > 0) -measuredHeight.toFloat() else 1000f
            animate().translationY(0f).alpha(1f).setInterpolator(OvershootInterpolator())
        }
        if (autoDismissMs > 0) Handler(Looper.getMainLooper()).postDelayed({ dismissAnimated(true) }, autoDismissMs)
    }

    private fun settle() {
        // Uses integer half-height: with a measured height of 200, a drag leaving translationY at
        // -120 exceeds 100 and dismisses, while -80 slides back to 0.
        if (abs(translationY) > measuredHeight / 2)
            dismissAnimated(true)
        else
            animate().translationY(0f)
    }

    fun inflateLayout(@LayoutRes layout: Int) {
        removeAllViews()
        inflateView(layout, true)
    }

    // <region desc="Gesture listener" />
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Release is handled before the detector sees it, so every drag ends in settle() and the
        // pressed highlight set in onShowPress is cleared.
        if (event.action == MotionEvent.ACTION_UP) {
            settle()
            findViewById<CardView>(R.id.bgc_background).isPressed = false
        }

        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    override fun onFling(event1: MotionEvent, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY < 0f) dismissAnimated(true)

        return true
    }

    override fun onShowPress(event: MotionEvent) {
        findViewById<CardView>(R.id.bgc_background).isPressed = true
    }

    override fun onScroll(event1: MotionEvent, event2: MotionEvent, distX: Float, distY: Float): Boolean {
        // Offset tracks the finger's total vertical travel since the down event, clamped to zero
        // or below so the banner can be pulled up but never below its resting place.
        translationY = (event2.rawY - event1.rawY).coerceAtMost(0f)

        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (hasOnClickListeners()) {
            performClick()
            return true
        }
        return false
    }

    /**
     * Returning true claims the gesture, so the detector keeps getting the scroll and fling events
     * that follow.
     */
    override fun onDown(event: MotionEvent): Boolean { return true }

    override fun onLongPress(event: MotionEvent) {}

    fun dismiss() =
        dismissAnimated(true)

    private fun dismissAnimated(notify: Boolean) {
        val target: ViewGroup =
            this@BannerView.context
                ?.findActivity()
                ?.findViewById(android.R.id.content)
                ?: return
        val self = this
        // Slides up by its own height while fading; only when the animation ends is the view
        // detached and then the listener called.
        this@BannerView.animate()
            .translationY(-this@BannerView.measuredHeight.toFloat())
            .alpha(0f)
            .withEndAction {
                target.removeView(self)
                if (notify) self.onDismissListener?.invoke()
            }
    }

    companion object Builder {

        fun build(context: Context, @LayoutRes layout: Int = R.layout.bgc_main_layout,
                  title: String, message: String? = null,
                  title_action: View.OnClickListener? = null, s_action: String? = null,
                  s_action_listener: View.OnClickListener? = null, delayMs: Long = -1L,
                  cta_listener: View.OnClickListener? = null, cta_title: String? = null): BannerView {
            val view = BannerView(context)
            view.inflateLayout(layout)
            view.autoDismissMs = delayMs

            view
                .findViewById<TextView>(R.id.bgc_title)
                ?.text = title

            // The secondary button shows only when it has a label; the message view and the
            // call-to-action button below follow the same rule on message and cta_title.
            view.findViewById<Button>(R.id.bgc_button)?.visibility =
                if (s_action != null) View.VISIBLE
                else View.GONE
            view.findViewById<Button>(R.id.bgc_button)?.text = s_action
            view.findViewById<Button>(R.id.bgc_button)?.setOnClickListener(s_action_listener)

            view
                .findViewById<TextView>(R.id.message)
                .text = message

            view.findViewById<TextView>(R.id.message)
                .visibility = if (message != null) View.VISIBLE else View.GONE

            view.findViewById<Button>(R.id.bgc_cta)?.text = cta_title
            view.findViewById<Button>(R.id.bgc_cta)?.visibility =
                if (cta_title != null) View.VISIBLE
                else View.GONE
            view.findViewById<Button>(R.id.bgc_cta)?.setOnClickListener(cta_listener)

            // The whole banner takes taps only when a title action exists, and onSingleTapUp
            // checks hasOnClickListeners before calling performClick.
            view.isClickable = title_action != null
            view.isFocusable = title_action != null
            view.setOnClickListener(title_action)

            return view
        }

    }

}
