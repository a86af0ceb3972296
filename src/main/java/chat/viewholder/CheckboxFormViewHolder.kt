/*
 * Multi-select form row with one CheckBox per option in a linear group, matched to the option list
 * by index. A submit button shows only while any box is ticked. bind fills the shared shell,
 * reuses or inflates one box per option, then sets the button's visibility without animation.
 * Tapping submit rebuilds the options from the box states and reports the copy through
 * formCallbacks.
 */
package chat.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflateLayout
import chat.viewholder.BaseFormViewHolder.FormCallbacks
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import forms.Checkable as CheckableItem
import forms.MultiSelectForm
import graphics.ColorBlendUtils
import theme.ColorScheme
import transition.TransitionUtils

class CheckboxFormViewHolder private constructor(
    view: View,
    callbacks: FormCallbacks,
) : BaseFormViewHolder<MultiSelectForm>(view, callbacks) {

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): CheckboxFormViewHolder {
            return CheckboxFormViewHolder(
                BaseFormViewHolder.inflate(parent, ChatLayouts.item_form_multi_select),
                callbacks
            )
        }
    }

    /**
     * Resolved once when the holder is built and reused for every box's unchecked background.
     */
    private val uncheckedColor = getViewHolderContext().getColorCompat(ChatColors.form_option_unchecked)
    private val checkGroup: LinearLayout = view.findViewById(ChatResourceIds.checkGroup)

    /** Inflates and configures a native CheckBox for the form item at [index], reusing existing children when possible. */
    private fun bindCheckBox(item: CheckableItem, index: Int, coloring: ColorScheme) {
        // Reuses the child already at this index when it is a CheckBox; otherwise inflates a new
        // one, which is added at the end only if it has no parent yet.
        val checkBox = checkGroup.getChildAt(index) as? CheckBox
            ?: checkGroup.inflateLayout(ChatLayouts.item_form_checkbox) as CheckBox

        checkBox.text = item.title

        // State lists take the first matching entry, so checked+pressed must precede checked. The
        // pressed-only entry colours an unchecked box while pressed, and the last entry matches
        // any remaining unchecked state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked),
        )
        val primaryColor = getViewHolderContext().getColorCompat(ChatColors.form_option_base)
        // The checked background blends accent with the base option colour at 0.84, and the
        // pressed-unchecked one at 0.94.
        val checkedColor = ColorBlendUtils.blendColors(coloring.accentColor, primaryColor, 0.84f)
        checkBox.backgroundTintList = ColorStateList(
            states,
            intArrayOf(
                checkedColor,
                checkedColor,
                ColorBlendUtils.blendColors(coloring.accentColor, primaryColor, 0.94f),
                uncheckedColor
            )
        )
        checkBox.buttonTintList = ColorStateList(
            states,
            intArrayOf(
                coloring.accentColor,
                coloring.accentColor,
                checkBox.currentTextColor,
                checkBox.currentTextColor
            )
        )
        checkBox.isChecked = item.isChecked
        // Replaced on every bind so listeners never stack; each toggle re-scans the whole group
        // and animates the submit button's change.
        checkBox.setOnCheckedChangeListener { _, _ -> updateSubmitVisibility(animate = true) }

        if (checkBox.parent == null) {
            checkGroup.addView(checkBox)
        }
    }

    /** Shows the submit button only when at least one checkbox is checked. */
    private fun updateSubmitVisibility(animate: Boolean) {
        var selected = false
        checkGroup.forEach {
            if ((it as? CheckBox)?.isChecked == true) {
                selected = true
            }
        }
        val wasVisible = submitButton.isVisible
        // When visibility already matches the selection, nothing changes and no transition starts.
        if (wasVisible == selected) return
        (itemView.parent as? ViewGroup)?.takeIf { animate }?.let { TransitionUtils.beginTransition(it) }
        submitButton.isVisible = selected
    }

    private fun submitSelection(item: MultiSelectForm) {
        val selectedIndices = mutableListOf<Int>()
        // Child position equals option position because bind builds the boxes in option order. For
        // example, three options with boxes 0 and 2 ticked give [0, 2], and the copy marks the
        // options true, false, true.
        checkGroup.forEachIndexed { viewIndex, child ->
            if ((child as? CheckBox)?.isChecked == true) {
                selectedIndices.add(viewIndex)
            }
        }

        // Sets isChecked from the current box state; options unticked now are sent as unchecked.
        val updatedItems = item.items.mapIndexed { index, checkableItem ->
            checkableItem.copy(isChecked = index in selectedIndices)
        }

        val selectedCount = updatedItems.count { it.isChecked }

        // With nothing ticked, no callback is made.
        if (selectedCount > 0) {
            formCallbacks.onFormChanged(item.copy(items = updatedItems))
        }
    }

    override fun bind(item: MultiSelectForm, coloring: ColorScheme) {
        bindCommon(item, coloring)

        // Remove extra views: the number must match the number of items
        if (checkGroup.childCount > item.items.size) {
            checkGroup.removeAllViews()
        }
        item.items.forEachIndexed { index, checkItem ->
            bindCheckBox(checkItem, index, coloring)
        }
        updateSubmitVisibility(animate = false)
        // The listener captures this bind's item, so submission rebuilds from the options as last
        // bound.
        submitButton.setOnClickListener { submitSelection(item) }
    }
}
