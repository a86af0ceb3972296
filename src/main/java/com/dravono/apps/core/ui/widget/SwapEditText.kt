/*
 * An edit text that keeps a fixed, separately colored prefix in front of whatever the user types.
 * The prefix and its color come from XML attributes. Every path that changes the text (setText,
 * onTextChanged and the initial posted call) funnels into setPrefix. That method puts the prefix
 * back in front if it is missing and does nothing otherwise. Callers can read the text with or
 * without the prefix.
 */
package com.dravono.apps.core.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import res.MapsUiState

open class SwapEditText @JvmOverloads constructor
    (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    // Defaults to the view's current default text color when the XML attribute is absent.
    var prefixColor: Int = 0
    // Null means the view behaves as a plain edit text: setPrefix returns immediately.
    private var prefix: String? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, MapsUiState.SwapEditText, defStyleAttr, 0)
        try {
            this.prefix = typedArray.getString(MapsUiState.SwapEditText_prefix)
            this.prefixColor = typedArray.getColor(MapsUiState.SwapEditText_prefixColor, textColors.defaultColor)
        } finally {
            typedArray.recycle()
        }
        // Text from XML is applied by the superclass constructor before prefix is read here, so
        // the prefix is added to it later on the main looper.
        Handler(Looper.getMainLooper()).post { this.applyPrefix() }
    }

    private fun applyPrefix() {
        setPrefix(text ?: "")
    }

    private fun setPrefix(sequence: CharSequence = "") {
        val prefix = prefix ?: return
        // The guard also stops recursion, because assigning text below calls the setText override,
        // which calls back into this method.
        if (sequence.startsWith(prefix)) return
        val spannable = SpannableStringBuilder(prefix + sequence)
        spannable.setSpan(ForegroundColorSpan(prefixColor), 0, prefix.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = spannable
        // Puts the cursor after the prefix and the user's text, so typing continues at the end.
        Selection.setSelection(text, spannable.length)
    }

    // Returns null only when nullIfPrefixOnly is set and the text is exactly the prefix, meaning
    // the user typed nothing.
    fun getTextOrNull(nullIfPrefixOnly: Boolean) = text?.toString()
        .run {
            if (nullIfPrefixOnly && this == prefix) null
            else this
        }

    // With no prefix, removePrefix("") returns the text unchanged.
    val textWithoutPrefix: CharSequence?
        get() = text?.removePrefix(prefix ?: "")

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val prefix = prefix
        if (prefix != null && !text.startsWith(prefix)) {
            // The prefix has been removed: restore it
            val end = maxOf(prefix.length - lengthBefore + lengthAfter, start + lengthAfter).coerceIn(0, text.length)
            setPrefix(text.subSequence(end, text.length))
        }
    }

    // Runs setPrefix on every assignment, including programmatic ones, so callers can pass text
    // with or without the prefix.
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        setPrefix(text ?: "")
    }

}
