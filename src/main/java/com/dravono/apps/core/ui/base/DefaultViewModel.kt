package com.dravono.apps.core.ui.base

/**
 * Plain StateViewModel with no added behaviour, used by BaseStateFragment2.
 */
class DefaultViewModel : StateViewModel<ViewState>()
