/*
 * Contract that judges whether a given text string is acceptable.
 */
package com.dravono.apps.core.ui.base

interface TextValidator {
    fun isValid(text: String): Boolean
}
