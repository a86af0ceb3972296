/*
 * Inflates a menu resource into a MenuBuilder that is never displayed. It then copies each item's
 * id, title, icon and icon tint into a BottomSheetMenuItem, keeping menu order. The builder and
 * inflater are restricted AppCompat classes, which is why the lint check is suppressed.
 */
package com.dravono.apps.core.ui.base.bottomsheet

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

object MenuItemReader {
    @SuppressLint("RestrictedApi")
    fun readMenuItems(
        context: Context,
        menuResId: Int,
    ): List<BottomSheetMenuItem> {
        val menuBuilder = MenuBuilder(context)
        SupportMenuInflater(context).inflate(menuResId, menuBuilder)
        // Only top-level items are visited; entries inside submenus are not read. Wrapping the
        // mapped list and flattening it returns that same list.
        val menuItems =
            listOfNotNull(
                (0 until menuBuilder.size())
                    .map { menuBuilder.getItem(it) as MenuItemImpl }
                    .map {
                        // A null title becomes the text "null" through Kotlin's nullable toString.
                        BottomSheetMenuItem(
                            it.itemId,
                            it.title.toString(),
                            it.icon,
                            it.iconTintList,
                        )
                    },
            ).flatten()
        return menuItems
    }
}
