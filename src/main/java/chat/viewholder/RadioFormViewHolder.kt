/*
 * Single-select form row whose RadioGroup is rebuilt from scratch on every bind, with one
 * RadioButton per option and the option index as its view id. Choosing a button reports a copy of
 * the form through formCallbacks at once, with only that option checked.
 */
package chat.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflateLayout
import chat.viewholder.BaseFormViewHolder.FormCallbacks
import com.dravono.apps.feature.chat.ChatColors
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import forms.Checkable as CheckableItem
import forms.SingleSelectForm
import graphics.ColorBlendUtils
import theme.ColorScheme

class RadioFormViewHolder private constructor(
    view: View,
    callbacks: FormCallbacks,
) : BaseFormViewHolder<SingleSelectForm>(view, callbacks) {

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): RadioFormViewHolder {
            return RadioFormViewHolder(
                BaseFormViewHolder.inflate(parent, ChatLayouts.item_form_single_select),
                callbacks
            )
        }
    }

    private val uncheckedColor = getViewHolderContext().getColorCompat(ChatColors.form_option_unchecked)
    private val radioGroup: RadioGroup = view.findViewById(ChatResourceIds.radioGroup)

    /** Inflates and configures a native RadioButton for the form item at [index]. */
    private fun bindRadioButton(item: CheckableItem, index: Int, coloring: ColorScheme) {
        // A new button is inflated for every option on each bind, with no reuse, since bind has
        // already emptied the group.
        val radioButton = radioGroup.inflateLayout(ChatLayouts.item_form_radio_button) as RadioButton
        radioButton.text = item.title
        // The id doubles as the option index, which the checked-change listener hands to
        // selectOption.
        radioButton.id = index

        val checkedColor = ColorBlendUtils.blendColors(
            coloring.accentColor,
            getViewHolderContext().getColorCompat(ChatColors.form_option_base),
            0.84f
        )
        // The empty state set matches any state, so it must stay last as the fallback after the
        // checked and pressed entries.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(),
            ),
            intArrayOf(
                checkedColor,
                checkedColor,
                ColorBlendUtils.blendColors(coloring.accentColor, getViewHolderContext().getColorCompat(ChatColors.form_option_base), 0.94f),
                uncheckedColor
            )
        )
        radioButton.backgroundTintList = colorStateList

        val checkedStates = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(),
        )
        // Unlike the background, pressed alone already shows the accent on the button; only the
        // fallback uses the current text colour.
        val checkedColors = intArrayOf(
            coloring.accentColor,
            coloring.accentColor,
            coloring.accentColor,
            radioButton.currentTextColor
        )
        radioButton.buttonTintList = ColorStateList(checkedStates, checkedColors)

        radioGroup.addView(radioButton)
    }

    /** Called when a radio button is selected; marks that option as checked in the form. */
    private fun selectOption(item: SingleSelectForm, index: Int) {
        // Every option is rewritten, so any previous choice becomes unchecked. For example, three
        // options with index 1 give false, true, false.
        val updatedItems = item.items.mapIndexed { itemIndex, element ->
            element.copy(isChecked = itemIndex == index)
        }

        formCallbacks.onFormChanged(item.copy(items = updatedItems))
    }

    override fun bind(item: SingleSelectForm, coloring: ColorScheme) {
        bindCommon(item, coloring)

        // Detached first so that removing buttons, rebuilding them and clearing the check cannot
        // report a selection against the old item.
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.removeAllViews()

        item.items.forEachIndexed { index, option ->
            bindRadioButton(option, index, coloring)
        }

        // No button starts checked, whatever the options' isChecked says. The listener is attached
        // only after this, so only later check changes reach selectOption.
        radioGroup.clearCheck()
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectOption(item, checkedId)
        }
    }
}
