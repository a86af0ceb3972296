/*
 * Closed base type for the rows of the language list.
 */
package com.dravono.apps.android.ui.me.language

sealed class LanguageItem
