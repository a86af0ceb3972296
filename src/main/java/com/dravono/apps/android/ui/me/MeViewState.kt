/*
 * Immutable snapshot of the profile screen that the view model replaces or copies to change
 * fields; errorMessage fulfils ErrorState.
 */
package com.dravono.apps.android.ui.me

import com.dravono.apps.android.ui.me.language.LanguageEnum
import com.dravono.apps.core.ui.base.ErrorState

data class MeViewState(
    val user: UserModel?,
    val isLoggedIn: Boolean = true,
    val displayOrganizerButton: Boolean = false,
    val displayExhibitorButton: Boolean = false,
    override val errorMessage: String? = null,
    val backendLanguage: LanguageEnum? = null,
    val onlineStatusShowing: Boolean = true,
    val isLoading: Boolean = false
) : ErrorState

