package com.dravono.apps.core.ui.base

/**
 * Plain StateViewModel with no added behaviour, used by DefaultStateFragment.
 */
class DefaultViewModel : StateViewModel<ViewState>()
