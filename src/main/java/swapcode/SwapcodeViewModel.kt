package swapcode

import com.dravono.apps.core.ui.base.StateViewModel
import com.dravono.apps.data.SessionManager
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Shows the signed-in user's swap code, the image others scan to connect with them.
 */
class SwapcodeViewModel(private val sessionManager: SessionManager) : StateViewModel<SwapcodeViewState>() {

    override fun setupStateThrottle() {
        super.setupStateThrottle()
        track(sessionManager.selfObservable.subscribeBy(
            onError = { postState(SwapcodeViewState(errorMessage = exceptionHandler.getErrorMessage(it))) },
            onNext = { postState(SwapcodeViewState(image = it.swapcodeUrl)) }
        ))
    }
}
