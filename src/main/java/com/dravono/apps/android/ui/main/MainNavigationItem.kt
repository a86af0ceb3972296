package com.dravono.apps.android.ui.main

import com.dravono.apps.android.ecomondo.R

/**
 * Maps each main destination to its menu action, navigation destination and graph. The position
 * field is an index that runs from 0 to 4 in declaration order.
 */
enum class MainNavigationItem(
    val menuActionId: Int,
    val destinationId: Int,
    val navigationId: Int,
    val position: Int
) {
    HOME(R.id.actionHome, R.id.communityListFragment, R.id.nav_community, 0),
    CHAT(R.id.actionChat, R.id.chatListFragment, R.id.nav_chat, 1),
    NOTIFICATIONS(R.id.actionNotifications, R.id.notificationsFragment, R.id.nav_notifications, 2),
    SETTINGS(R.id.actionSettings, R.id.meFragment, R.id.nav_settings, 3),
    /**
     * CUSTOM has no menu action (0), so a lookup by menu action id 0 resolves to it. It uses the
     * same id for its destination and its graph.
     */
    CUSTOM(0, R.id.nav_custom, R.id.nav_custom, 4);

    companion object {
        /**
         * Returns null when no entry has this menu action id.
         */
        fun fromMenuActionId(menuActionId: Int): MainNavigationItem? {
            return values().firstOrNull { it.menuActionId == menuActionId }
        }

        fun fromDestinationId(destinationId: Int): MainNavigationItem? {
            return values().firstOrNull { it.destinationId == destinationId }
        }
    }
}
