/*
 * Holds an optional label and a text, and exposes the text as its ErrorState error message.
 */
package com.dravono.apps.android.ui.pellatro

import com.dravono.apps.core.ui.base.ErrorState

class LabeledText(
    private val label: String? = null,
    private val text: String?
) : ErrorState {

    override val errorMessage: String?
        get() = text

    fun getLabel(): String? {
        return label
    }
}
