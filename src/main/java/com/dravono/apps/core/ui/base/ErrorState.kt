package com.dravono.apps.core.ui.base

/**
 * A view state that may carry an error message to show: the same type as [ViewState].
 */
typealias ErrorState = ViewState
