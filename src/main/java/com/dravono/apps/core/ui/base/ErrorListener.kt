/*
 * Callback contract for receiving an error message to display as text.
 */
package com.dravono.apps.core.ui.base

interface ErrorListener {

    fun showError(message: String)
}
