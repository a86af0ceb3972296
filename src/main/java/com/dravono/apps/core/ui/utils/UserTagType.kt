/*
 * Enum with a single constant, USER_TAGS, and no fields or behavior.
 */
package com.dravono.apps.core.ui.utils

enum class UserTagType {
    USER_TAGS
}
