package com.dravono.apps.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field whose value may start with a fixed prefix (the view's tag, such as "@"), which
 * [getTextWithoutPrefix] leaves out.
 */
class PrefixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    fun getTextWithoutPrefix(): CharSequence? {
        val prefix = tag as? String ?: return text
        return text?.removePrefix(prefix)
    }
}
