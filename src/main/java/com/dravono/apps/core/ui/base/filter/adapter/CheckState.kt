/*
 * The three states a tree filter entry's checkbox can take.
 */
package com.dravono.apps.core.ui.base.filter.adapter

enum class CheckState {
    CHECKED,
    UNCHECKED,
    INDETERMINATE
}
