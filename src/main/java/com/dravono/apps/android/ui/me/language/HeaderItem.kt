/*
 * Sticky section header in the language list, with optional info text.
 */
package com.dravono.apps.android.ui.me.language

import ui.sticky.StickyHeaderItem

data class Header(override val text: String, val info: String?) : LanguageItem(), StickyHeaderItem
