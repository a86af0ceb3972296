/*
 * Lets an owner attach or clear the page navigation presenter.
 */
package com.dravono.apps.feature.people.edit.fragment

interface HasPresenter {

    fun setPresenter(presenter: EditCustomFieldsPresenter?)
}
