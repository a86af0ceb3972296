/*
 * Builds three result keys by appending fixed suffixes to a prefix, e.g. "menu_" gives
 * "menu_action_select".
 */
package com.dravono.apps.core.ui.base.bottomsheet

class RequestKeys(private val requestKeyPrefix: String) {
    fun selectKey() = "${requestKeyPrefix}action_select"

    fun showKey() = "${requestKeyPrefix}action_show"

    fun hideKey() = "${requestKeyPrefix}action_hide"

    companion object
}
