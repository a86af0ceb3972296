package swapcode

import com.dravono.apps.core.ui.base.ViewState

/**
 * The swap code's image URL, null until the user is known.
 */
data class SwapcodeViewState(
    val image: String? = null,
    override val errorMessage: String? = null
) : ViewState
