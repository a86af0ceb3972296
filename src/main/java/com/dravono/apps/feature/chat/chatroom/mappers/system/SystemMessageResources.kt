/*
 * Holds the string resource ids for one system message, either three variants or a single fixed
 * string.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system

import androidx.annotation.StringRes

sealed class SystemMessageResources {
    data class MultipleResources(
        @StringRes val singularStringRes: Int,
        @StringRes val pluralStringRes: Int,
        @StringRes val youStringRes: Int,
    ) : SystemMessageResources()

    data class SingleResource(
        @StringRes val singleStringRes: Int,
    ) : SystemMessageResources()
}
