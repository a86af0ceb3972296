/*
 * Base dialog fragment that renders a StateViewModel's states and forwards app colour changes to
 * an overridable hook. Injection runs in onAttach before super. onCreate then observes both the
 * coloring LiveData and the view model's state with the fragment as lifecycle owner, which also
 * creates the lazy viewModel.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import app.datetime.showToast
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import logging.Logger
import theme.ColorScheme
import theme.ColoringManager
import viewmodel.ViewModelFactory
import javax.inject.Inject

abstract class BaseFragment<S : ViewState, VM : StateViewModel<S>> : DialogFragment() {
    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory
    @Inject
    protected lateinit var appColoringManager: ColoringManager
    protected val viewModel: VM by lazy { createViewModel() }
    abstract fun createViewModel(): VM

    abstract fun onRenderState(state: S)

    private fun renderState(state: S) {
        Logger.log("Rendering state: $state")
        state.errorMessage?.let { showError(it) }
        onRenderState(state)
    }

    fun injectViewModel(viewModelInjector: ViewModelInjector) {
        viewModelInjector.inject(viewModel)
    }

    open fun showError(errorMessage: String) {
        context?.let { it.showToast(errorMessage) }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appColoringManager.coloringState.observe(this) {
            // The hook runs on a later pass of the view's queue, and with no view yet the change
            // is skipped.
            view?.post {
                onColoringChanged(it)
            }
        }

        viewModel.stateLiveData.observe(this, ::renderState)
    }

    /**
     * Empty by default, so subclasses override it to restyle their own views.
     */
    protected open fun onColoringChanged(coloring: ColorScheme) {

    }
}
