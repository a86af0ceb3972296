/*
 * Holds four shared dependencies and passes them, in constructor order, to any StateViewModel
 * through initialize. View models therefore receive them after creation, since StateViewModel is
 * built with no constructor arguments.
 */
package com.dravono.apps.core.ui.base

import app.errors.ErrorMessageMapper
import com.dravono.apps.core.data.EventsRepository
import com.dravono.apps.data.SessionManager
import schedulers.SchedulerProvider

class ViewModelInjector(
    private val sessionManager: SessionManager,
    private val eventsRepository: EventsRepository,
    private val exceptionHandler: ErrorMessageMapper,
    private val schedulerProvider: SchedulerProvider
) {

    fun inject(viewModel: StateViewModel<*>) {
        viewModel.initialize(sessionManager, eventsRepository, exceptionHandler, schedulerProvider)
    }
}
