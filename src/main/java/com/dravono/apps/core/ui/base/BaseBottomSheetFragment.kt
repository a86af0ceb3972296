/*
 * Base for bottom-sheet dialogs that renders a StateViewModel's state stream and passes the app
 * colour scheme on to registered listeners. Dagger fills the injected fields in onAttach. The
 * observation in onCreate is the usual first access of the lazy viewModel, so createViewModel can
 * use viewModelFactory. Each delivered state shows its error first and then goes to onRenderState.
 * Rx subscriptions tied to the view go into a bag that is emptied when the view is destroyed.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import app.ui.adapter.ColoringHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.datetime.showToast
import dagger.android.support.AndroidSupportInjection
import logging.Logger
import theme.ColorScheme
import theme.ColoringManager
import viewmodel.ViewModelFactory
import javax.inject.Inject

abstract class BaseBottomSheetFragment<S : ViewState, VM : StateViewModel<S>> : BottomSheetDialogFragment(),
    ColoringHolder {

    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory
    @Inject
    protected lateinit var appColoringManager: ColoringManager

    protected val viewModel: VM by lazy { createViewModel() }

    private val destroyDisposables = CompositeDisposable()

    private val viewDisposables = CompositeDisposable()

    /**
     * Listeners are only appended and never removed, so registering the same one twice calls it
     * twice on every change.
     */
    private val coloringListeners = mutableListOf<((ColorScheme) -> Unit)>()

    abstract fun createViewModel(): VM

    abstract fun onRenderState(state: S)

    private fun renderState(state: S) {
        Logger.log("Rendering state: $state")
        // The error toast appears before the subclass renders, and again for every later state
        // that still carries a message.
        state.errorMessage?.let { showError(it) }
        onRenderState(state)
    }

    override fun setColoringListener(listener: (ColorScheme) -> Unit) {
        coloringListeners.add(listener)
    }

    override val coloring: ColorScheme
        get() = appColoringManager.getColoring()

    /**
     * Returns the receiver so it can end a subscribe chain, and onDestroyView disposes it.
     */
    protected fun Disposable.addToViewDisposables(): Disposable = apply {
        viewDisposables.add(this)
    }

    protected open fun notifyColoringChanged(coloring: ColorScheme) {
        coloringListeners.forEach { it.invoke(coloring) }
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
            // The notification is posted to the view's message queue. When no view exists the
            // change is dropped, and listeners see a scheme only on a later delivery.
            view?.post {
                notifyColoringChanged(it)
            }
        }

        viewModel.stateLiveData.observe(this, ::renderState)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
        viewDisposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposables.clear()
    }
}
