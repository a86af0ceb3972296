package com.dravono.apps.core.ui.base

import androidx.appcompat.widget.Toolbar

interface ToolbarProvider {
    /**
     * The fragment's own toolbar; null while it has none, and the host activity then keeps its own.
     */
    fun getToolbar(): Toolbar?
}
