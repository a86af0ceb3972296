/*
 * Decides whether guest mode is offered. The initial state disables it, then a count is fetched
 * from AuthRepository on the io scheduler. Guest mode is enabled when that count is positive.
 * Errors are only logged, which leaves the disabled state in place.
 */
package com.dravono.apps.feature.login.welcome

import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.ui.base.StateViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class WelcomeViewModel(
  private val accessRepository: AuthRepository
) : StateViewModel<WelcomeViewState>() {

  override fun setupStateThrottle() {
    super.setupStateThrottle()
    // Posting a default state first gives the view something to render before the fetch returns.
    postState(WelcomeViewState(false))
    loadSuggestedEventsCount()
  }

  fun loadSuggestedEventsCount() {
    val suggestedEventsCount = accessRepository.fetchCount()
      .subscribeOn(schedulerProvider.ioScheduler)
    // Subscribe with the error and success callbacks
    addDisposable(suggestedEventsCount.subscribeBy(::onSuggestedEventsError, ::onSuggestedEventsCount))
  }

  fun markWelcomeSeen() {
    accessRepository.startGuestMode()
  }

  private fun onSuggestedEventsCount(count: Int) {
    // A count of 0 hides the guest button; a count of 3 shows it.
    val welcomeState = WelcomeViewState(count > 0)
    postState(welcomeState)
  }

  private fun onSuggestedEventsError(error: Throwable) {
    Timber.e(error, "Error loading suggested events count")
  }
}
