/*
 * Holds the profile-edit screen's update phase together with an optional error message.
 */
package com.dravono.apps.feature.people.edit

import com.dravono.apps.core.ui.base.ViewState

data class EditProfileViewState(
    val state: EditProfileState,
    override val errorMessage: String? = null
) : ViewState {
    enum class EditProfileState {
        IDLE,
        UPDATED,
        UPDATING,
        UPDATE_ERROR
    }
}
