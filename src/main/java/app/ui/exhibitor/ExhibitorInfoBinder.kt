/*
 * Fills an exhibitor header with its name, type, booth and logo, and can recolour or hide parts of
 * it. When there is no logo URL, the first character of the name is shown as a placeholder.
 */
package app.ui.exhibitor

import android.view.View
import androidx.core.view.isVisible
import app.datetime.loadImage
import app.datetime.setTextOrHide
import theme.ColorScheme

class ExhibitorInfoBinder(private val views: ExhibitorInfoViews) {

    fun bindInfo(name: CharSequence, typeText: String?, boothText: String?, logoUrl: String?) {
        views.iconPlaceholderText.isVisible = logoUrl == null
        // The name must not be empty, because first() throws on an empty CharSequence.
        views.iconPlaceholderText.text = name.first().toString()

        views.typeText.setTextOrHide(typeText)
        views.boothText.setTextOrHide(boothText)
        views.logoImage.loadImage(logoUrl)
        views.nameText.text = name
    }

    fun applyColoring(coloring: ColorScheme) {
        views.nameText.setTextColor(coloring.textColor)
        views.iconPlaceholderText.setTextColor(coloring.accentColor)
    }

    fun hideTypeText() {
        views.typeText.visibility = View.GONE
    }
}
