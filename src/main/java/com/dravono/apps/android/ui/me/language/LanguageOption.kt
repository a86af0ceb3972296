/*
 * Holds one language row's state: the language, whether it is currently selected, and whether the
 * current event supports it.
 */
package com.dravono.apps.android.ui.me.language

data class LanguageOption(val languageEnum: LanguageEnum,
                         val active: Boolean = false,
                         val isSupportedByEvent: Boolean = false) : LanguageItem() {

    override fun toString() =
            "LanguageItem(languageEnum=$languageEnum, active=$active, isSupportedByEvent=$isSupportedByEvent)"
}
