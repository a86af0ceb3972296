/*
 * Alert dialog builder that restyles the message and title views of each dialog it creates. It
 * tints both views with the given colour scheme when one is supplied.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import fonts.FontProvider
import resources.FontIds
import app.resources.StyleIds
import app.errors.ViewIds
import theme.ColorScheme

class StyledAlertDialogBuilder(
    context: Context,
    themeResId: Int = 0,
    private val coloring: ColorScheme? = null,
) : AlertDialog.Builder(context, themeResId) {

    override fun create(): AlertDialog {
        return super.create().also { dialog ->
            dialog.create()
            // The dialog.create() call above builds the content view without showing it, so these
            // lookups find the views, and any view that is missing is skipped.
            val messageView = dialog.window?.findViewById<TextView>(android.R.id.message)
            messageView?.setTextAppearance(context, StyleIds.dialogMessage)
            val titleView = dialog.window?.findViewById<TextView>(ViewIds.dialogTitle)
            titleView?.setTextAppearance(context, StyleIds.dialogTitle)
            // Set after the text appearance so that the appearance does not overwrite the bold
            // typeface.
            titleView?.setTypeface(FontProvider.loadTypeface(context, FontIds.dialogTitle), Typeface.BOLD)
            if (coloring != null) {
                titleView?.setTextColor(coloring.textColor)
                messageView?.setTextColor(coloring.textColor)
            }
        }
    }
}
