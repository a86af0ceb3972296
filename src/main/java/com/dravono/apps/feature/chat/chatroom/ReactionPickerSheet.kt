/*
 * A bottom sheet with four emoji toggle buttons whose checked states come from the reaction names
 * passed through newInstance. Each toggle converts its button's emoji back to a name, reports it
 * to reactionListener with the new state, and dismisses the sheet. notifyColoringChanged tints the
 * checked background from the colour scheme, and the hide_reactions argument can hide the buttons
 * and their divider.
 */
package com.dravono.apps.feature.chat.chatroom

import android.app.Dialog
import android.graphics.drawable.AnimatedStateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.annotation.MenuRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import theme.ColorScheme as ColoringScheme
import com.dravono.apps.core.ui.base.bottomsheet.BottomSheetMenuFragment
import com.dravono.apps.feature.chat.ChatDrawables
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatThemes
import com.dravono.apps.feature.chat.ReactionEmojis

class ReactionPickerSheet : BottomSheetMenuFragment() {
    interface Listener {
        fun onReactionToggled(reactionName: String, selected: Boolean)
    }

    /**
     * This listener is not stored in the arguments bundle, so the caller must assign it; while it
     * is null, a toggle only dismisses the sheet.
     */
    var reactionListener: Listener? = null

    /**
     * Read once on first use; a missing or non-list value gives an empty list, which leaves every
     * button unchecked.
     */
    private val checkedReactions by lazy {
        arguments?.getSerializable("checked_reactions") as? List<String>
            ?: emptyList()
    }

    /**
     * Maps each checked name to its emoji and compares it with the button text, so a name with no
     * matching emoji never checks a button.
     */
    private fun isChecked(emoji: String): Boolean {
        checkedReactions.forEach {
            if (emoji == ReactionEmojis.getEmojiForName(it)) {
                return true
            }
        }
        return false
    }

    private fun onCheckedChanged(emoji: CompoundButton, isChecked: Boolean) {
        // Emoji text with no known name skips the callback, but the sheet is still dismissed.
        val name = ReactionEmojis.getNameForEmoji(emoji.text.toString())
        if (name != null) {
            reactionListener?.onReactionToggled(name, isChecked)
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dim overlay the dialog would otherwise draw behind the sheet.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun notifyColoringChanged(coloring: ColoringScheme) {
        super.notifyColoringChanged(coloring)

        // Returns quietly when the fragment has no context.
        val ctx = context ?: return

        val emojis = arrayOf(
            requireView().findViewById<ToggleButton>(ChatResourceIds.FIRST_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.SECOND_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.THIRD_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.FOURTH_REACTION),
        )

        emojis.forEach { emoji ->
            val bg = ContextCompat.getDrawable(ctx, ChatDrawables.BG_CIRCLE_REACTION)!!
            val checked = ContextCompat.getDrawable(ctx, ChatDrawables.BG_CIRCLE)!!
            checked.setTint(coloring.primaryColor)


            val state = AnimatedStateListDrawable().apply {
                setEnterFadeDuration(150)
                setExitFadeDuration(150)

                // The first matching entry wins: unchecked and checked states each pick their
                // drawable, and the wildcard entry falls back to the plain background.
                addState(intArrayOf(-android.R.attr.state_checked), bg)
                addState(intArrayOf(android.R.attr.state_checked), checked)
                addState(StateSet.WILD_CARD, bg)
            }

            emoji.background = state

            // Shows the current state straight away, without the 150 ms fade, when the background
            // is first set.
            state.jumpToCurrentState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ChatLayouts.REACTION_PICKER_MENU, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults to false when no arguments are set.
        val hideReactions = arguments?.getBoolean("hide_reactions") ?: false

        if (hideReactions) {
            val views: Array<View> = arrayOf(
                requireView().findViewById(ChatResourceIds.FIRST_REACTION),
                requireView().findViewById(ChatResourceIds.SECOND_REACTION),
                requireView().findViewById(ChatResourceIds.THIRD_REACTION),
                requireView().findViewById(ChatResourceIds.FOURTH_REACTION),
                requireView().findViewById(ChatResourceIds.REACTIONS_DIVIDER),
            )

            views.forEach {
                it.visibility = View.GONE
            }
        }

        val emojis = arrayOf(
            requireView().findViewById<ToggleButton>(ChatResourceIds.FIRST_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.SECOND_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.THIRD_REACTION),
            requireView().findViewById<ToggleButton>(ChatResourceIds.FOURTH_REACTION),
        )

        emojis.forEach { emoji ->
            emoji.isChecked = isChecked(emoji.text.toString())

            emoji.setOnCheckedChangeListener { currentButton, isChecked ->
                onCheckedChanged(currentButton, isChecked)
            }
        }
    }

    companion object Factory {
        fun newInstance(
            @MenuRes menu: Int,
            @StyleRes theme: Int = ChatThemes.DEFAULT_THEME,
            checkedReactions: List<String>,
            hideReactions: Boolean = false
        ): ReactionPickerSheet {
            val fragment = ReactionPickerSheet()

            // The menu and theme entries are not read in this class; checked_reactions and
            // hide_reactions are read by checkedReactions and onViewCreated.
            fragment.arguments =
                bundleOf(
                    "menu" to menu,
                    "theme" to theme,
                    "checked_reactions" to checkedReactions,
                    "hide_reactions" to hideReactions
                )

            return fragment
        }
    }

}
