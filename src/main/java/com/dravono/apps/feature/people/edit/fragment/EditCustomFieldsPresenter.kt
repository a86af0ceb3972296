package com.dravono.apps.feature.people.edit.fragment

/**
 * Handles navigation between the custom field pages.
 */
interface EditCustomFieldsPresenter {

    /**
     * Called when the next page button is tapped, which is visible only when a next page label
     * exists.
     */
    fun onNextClicked()

    fun onPrevClicked()
}
