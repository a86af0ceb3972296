package com.dravono.apps.core.ui.base

import androidx.appcompat.widget.Toolbar

interface ToolbarProvider {
    /**
     * Non-null, so implementers must have the toolbar ready whenever it is read.
     */
    val toolbar: Toolbar
}
