/*
 * Shows one titled input card with a join button, filling its title, label, hint and input type
 * from layout attributes. A tap on the button runs the caller's `validator` on the typed text. A
 * valid value goes to `onInputListener`; otherwise the error text is shown as a toast. The same
 * `validator` also backs the input field's own checks through `ValidableEditText.Validator`.
 * `setLoading` swaps the button for a loader while a request runs.
 */
package com.dravono.apps.feature.community.event.join

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dravono.apps.core.ui.widget.ValidableEditText
import app.resources.ThemeStyleableIds
import databinding.JoinEventCardBinding
import app.datetime.showToast

internal class JoinEventCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ValidableEditText.Validator {
    private val binding = JoinEventCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Returns null for acceptable text, or else the message to show; while it is null every value
     * counts as valid.
     */
    var validator: ((String) -> String?)? = null
    var onInputListener: ((String) -> Unit)? = null
    private var loading = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, ThemeStyleableIds.themeStyleableAttrs, 0, 0)
        try {
            binding.title.text = typedArray.getString(ThemeStyleableIds.themeIndexThird)
            binding.label.text = typedArray.getString(ThemeStyleableIds.themeIndexSecond)
            binding.input.hint = typedArray.getString(ThemeStyleableIds.themeIndexSecond)
            // With no input type given in the layout attributes, short-message text is used as the default.
            binding.input.setInputType(
                typedArray.getInt(
                    ThemeStyleableIds.themeIndexFirst,
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE
                )
            )
        } finally {
            // Recycled in `finally` so the `TypedArray` is released even when a read throws.
            typedArray.recycle()
        }
        binding.joinButton.setOnClickListener { submit() }
        binding.input.validator = this
    }

    private fun submit() {
        binding.input.validateNow()
        val value = binding.input.text.toString()
        val inputError = validator?.invoke(value)
        // With no `validator` set, `inputError` is null, so even an empty string reaches
        // `onInputListener`.
        if (inputError == null) {
            onInputListener?.invoke(value)
        } else {
            context.showToast(inputError)
        }
    }

    override fun validate(input: CharSequence): Boolean {
        // True when no `validator` is set or when it returns null, so the field and `submit` use
        // one rule.
        return validator?.invoke(input.toString()) == null
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        binding.loader.visibility = if (this.loading) VISIBLE else GONE
        // `INVISIBLE` rather than `GONE` keeps the button's space, so the card's layout does not
        // shift while loading.
        binding.joinButton.visibility = if (this.loading) INVISIBLE else VISIBLE
    }

}
