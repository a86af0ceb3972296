/*
 * Applies or discards the pending event through eventsRepository and reports progress as a
 * LoadingViewState. Both actions follow one path. With no network they post an error and stop.
 * Otherwise they post a loading state and run the call on the io scheduler. On completion they
 * clear the loading flag, and on failure they log the error and post its message.
 */
package com.dravono.apps.feature.people.mask

import app.platform.AppVisibilityTracker
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import com.dravono.apps.core.ui.base.LoadingViewState
import com.dravono.apps.core.ui.base.StateViewModel

class PersonMaskViewModel(
  private val appStateManager: AppVisibilityTracker
) : StateViewModel<LoadingViewState>() {

  private fun onComplete() {
    // copy keeps the other state fields and only turns the loading flag off.
    postState(state.copy(isLoading = false))
  }

  private fun onError(error: Throwable) {
    Logger.log(error)
    val msg = exceptionHandler.getErrorMessage(error)
    postState(LoadingViewState(errorMessage = msg))
  }

  fun applyEvent() {
    if (!appStateManager.isNetworkConnected()) {
      postState(LoadingViewState(errorMessage = exceptionHandler.getNetworkErrorMessage()))
      return
    }

    postState(LoadingViewState(isLoading = true))

    eventsRepository.applyEvent()
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        onError = ::onError, onComplete = ::onComplete
      )
  }

  fun discardEvent() {
    if (!appStateManager.isNetworkConnected()) {
      postState(LoadingViewState(errorMessage = exceptionHandler.getNetworkErrorMessage()))
      return
    }

    postState(LoadingViewState(isLoading = true))

    eventsRepository.discardEvent()
      .subscribeOn(schedulerProvider.ioScheduler)
      .subscribeBy(
        onError = ::onError, onComplete = ::onComplete
      )
  }
}
