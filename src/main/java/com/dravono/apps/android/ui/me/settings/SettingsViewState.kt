package com.dravono.apps.android.ui.me.settings

import com.dravono.apps.android.ui.me.language.LanguageEnum
import com.dravono.apps.core.ui.base.ViewState

/**
 * Settings ViewState
 */
data class SettingsViewState(
    override val errorMessage: String? = null,
    val backendLanguage: LanguageEnum? = null,
    val onlineStatusShowing: Boolean = true,
    val isLoggedIn: Boolean = true
) : ViewState
