/*
 * Holds the screen state: the loading flag, the rows to show, whether the locale was saved, and an
 * optional error message.
 */
package com.dravono.apps.android.ui.me.language

import com.dravono.apps.core.ui.base.ViewState

data class LanguageViewState(
        val isLoading: Boolean = false,
        val languageList: List<LanguageItem>,
        val localeChanged: Boolean = false,
        override val errorMessage: String?=null) : ViewState
