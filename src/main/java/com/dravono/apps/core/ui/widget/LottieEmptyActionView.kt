/*
 * Shows a sequence of items, each an animation with its own title, message and button text, and
 * keeps the texts in step with the animation that is playing. The init block reads every array
 * from XML, checks their sizes and shows the first entry of each. The child animation set view
 * gets the animation list and calls back through its Listener. onItemStart then fades the texts to
 * the entries at that index. A button click reports the index of the item last started.
 */
package com.dravono.apps.core.ui.widget

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.datetime.inflateView
import app.errors.LayoutIds
import res.StyleableIds
import app.errors.ViewIds

public class LottieEmptyActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LottieAnimationSetView.Listener {
    private lateinit var animationSet: List<CharSequence>
    private lateinit var titleSet: List<String>
    private lateinit var messageSet: List<String>
    /**
     * A fixed buttonTitle takes precedence over buttonTitleSet, both for the initial text and in
     * onItemStart.
     */
    private var buttonTitle: String? = null
    private var buttonTitleSet: List<String>? = null

    private var listener : ((Int) -> Unit)? = null
    public var onActionClickListener : ((Int) -> Unit)?
        get() = listener
        set(value) {
            listener = value
        }

    init {
        inflateView(LayoutIds.view_lottie_empty_action, true)

        // Load attributes
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableIds.LottieEmptyActionView, defStyleAttr, 0
        )

        try {
            animationSet = a.getTextArray(StyleableIds.LottieEmptyActionView_lottieAnimationSet).toList()
            titleSet = a.getTextArray(StyleableIds.LottieEmptyActionView_titleSet).map { it.toString() }
            messageSet = a.getTextArray(StyleableIds.LottieEmptyActionView_messageSet).map { it.toString() }
            buttonTitleSet = a.getTextArray(StyleableIds.LottieEmptyActionView_buttonTitleSet)?.map { it.toString() }
            buttonTitle = a.getString(StyleableIds.LottieEmptyActionView_buttonTitle)
            // -1 marks an absent attribute; only a positive count, such as 2, limits the message
            // to that many lines ending in an ellipsis.
            val lines = a.getInteger(StyleableIds.LottieEmptyActionView_messageLines, -1)

            if (lines>0) {
                findViewById<TextView>(ViewIds.messageText).setLines(lines)
                findViewById<TextView>(ViewIds.messageText).ellipsize = TextUtils.TruncateAt.END
            }

            // Runs before titleSet[0] and messageSet[0] are read, so an empty or mismatched array
            // fails with an IllegalStateException instead of an index error; the finally block
            // still recycles the attributes.
            checkInputSizes()

            findViewById<LottieAnimationSetView>(ViewIds.animationSetView).set = animationSet
            findViewById<LottieAnimationSetView>(ViewIds.animationSetView).listener = this

            if (buttonTitle != null) {
                findViewById<Button>(ViewIds.actionButton).text = buttonTitle
            } else {
                findViewById<Button>(ViewIds.actionButton).text = buttonTitleSet?.get(0)
            }

            findViewById<TextView>(ViewIds.titleText).text = titleSet[0]
            findViewById<TextView>(ViewIds.messageText).text = messageSet[0]
        } finally {
            a.recycle()
        }
    }

    private fun animateTextChange(view: TextView, newText: String) {
        // Skipping equal text avoids a fade-out and fade-in when consecutive items share the same
        // title or message.
        if (newText == view.text) {
            return
        }

        // The new text is set only in onEnd, after the 200 ms fade-out, and is then faded in over
        // 250 ms.
        YoYo.with(Techniques.FadeOut)
            .duration(200)
            .onEnd { fadeInNewText(view, newText, it) }
            .playOn(view)
    }

    private fun fadeInNewText(view: TextView, newText: String, animation: Animator) {
        view.text = newText
        YoYo.with(Techniques.FadeIn)
                .duration(250)
                .playOn(view)
    }

    private fun onActionButtonClick(index: Int, view: View) {
        onActionClickListener?.invoke(index)
    }

    private fun checkInputSizes() {
        check(animationSet.isNotEmpty()) { "View initialized with empty animation set!" }

        val size = animationSet.size
        check(
            (titleSet.size == size) && (messageSet.size == size)
        ) { "All of the given arrays: animationSet, titleSet, messageSet, buttonTextSet has to the same size!" }

        // Example: with three animations this passes when buttonTitle is set, or when buttonTitle
        // is null and buttonTitleSet has exactly three entries.
        check(
            buttonTitle != null || buttonTitleSet?.size == size
        ) { "You have to specify either buttonTitle or buttonTitleSet that has the same size as animationSet!" }
    }

    // LottieAnimationSetView.Listener:

    override fun onItemStart(index: Int) {
        animateTextChange(findViewById<TextView>(ViewIds.titleText), titleSet[index])
        animateTextChange(findViewById<TextView>(ViewIds.messageText), messageSet[index])
        if (buttonTitle == null) {
            animateTextChange(findViewById<Button>(ViewIds.actionButton), buttonTitleSet?.get(index) ?: "")
        }

        // The click listener is replaced on each item start, so the captured index matches the
        // item currently shown.
        findViewById<Button>(ViewIds.actionButton).setOnClickListener { onActionButtonClick(index, it) }
    }

    override fun onItemEnd(index: Int) { }

    fun restartAnimation() {
        findViewById<LottieAnimationSetView>(ViewIds.animationSetView).start()
    }
}
