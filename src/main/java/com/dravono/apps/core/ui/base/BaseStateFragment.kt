/*
 * Base fragment that injects its dependencies in onAttach, builds its view model lazily and, once
 * the view exists, observes coloring, error events and state. Each state from the view model's
 * LiveData is first pushed into a BehaviorSubject exposed as stateFlowable, then rendered through
 * renderState into the subclass's renderContent. Rx subscriptions go into one of two composites,
 * which are cleared at view destruction or fragment destruction. The view model must not be
 * touched before onAttach has injected the fields.
 */
package com.dravono.apps.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import app.datetime.applyColoring
import app.datetime.showToast
import app.error.AppException
import app.ui.adapter.ColoringHolder
import theme.ColorScheme
import theme.ColoringManager
import logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.dravono.apps.tracking.EventTracker
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base fragment that observes the state of its [viewModel] and renders it.
 */
abstract class BaseStateFragment<S : Any, VM : StateViewModel<S>> : Fragment(), ColoringHolder {

    @Inject
    protected lateinit var viewModelInjector: ViewModelInjector
    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory
    @Inject
    protected lateinit var appColoringManager: ColoringManager
    @Inject
    protected lateinit var analytics: EventTracker
    @Inject
    protected lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Assigned only in renderState, so reading it before the first state arrives throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var state: S

    protected open val screenName: String? = null

    /**
     * Cleared only in onDestroy; viewDisposables is cleared in both onDestroyView and onDestroy.
     */
    private val lifecycleDisposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()

    /**
     * Replays the latest state to new subscribers; LATEST keeps only the newest item when a
     * downstream consumer lags.
     */
    private val stateSubject = BehaviorSubject.create<S>()
    val stateFlowable = stateSubject.toFlowable(BackpressureStrategy.LATEST)

    private val coloringListeners: MutableList<(ColorScheme) -> Unit> = mutableListOf()

    override fun setColoringListener(listener: (ColorScheme) -> Unit) {
        coloringListeners.add(listener)
    }

    override val coloring: ColorScheme get() = appColoringManager.getColoring()

    /**
     * createViewModel runs once, on first access, and viewModelInjector is applied before the
     * instance is returned; access before injection fails because viewModelInjector is lateinit.
     */
    private val viewModelLazy = lazy { createViewModel().also { viewModelInjector.inject(it) } }

    abstract fun createViewModel(): VM

    protected val viewModel
        get() = viewModelLazy.value

    protected open fun clearChildViews() {
        (view as? ViewGroup)?.let { TransitionManager.endTransitions(it) }
    }

    protected fun Disposable.disposeOnDestroy() = apply { lifecycleDisposables.add(this) }
    protected fun Disposable.disposeOnDestroyView() = apply { viewDisposables.add(this) }
    /**
     * The extension and this overload share a JVM signature, so the JvmName is needed to compile.
     */
    @JvmName("disposeViewDisposable")
    protected fun disposeOnDestroyView(disposable: Disposable) = disposable.disposeOnDestroyView()


    /** The fragment's host activity, or null while detached. */
    val lifecycleActivity get() = activity


    /**
     * Listeners run before the toolbar is colored; the toolbar part applies only when the subclass
     * implements ToolbarProvider.
     */
    protected open fun applyColoring(coloring: ColorScheme) {
        coloringListeners.forEach { it.invoke(coloring) }
        if (this is ToolbarProvider) {
            (this as ToolbarProvider).getToolbar()?.setTitleTextColor(coloring.textColor)
            (this as ToolbarProvider).getToolbar()?.applyColoring(coloring)
        }
    }

    protected fun showError(exception: AppException) {
        val lifecycleActivity = activity
        if (lifecycleActivity is BaseMvvmActivity<*, *>) {
            lifecycleActivity.handleError(exception, viewModel.eventIdOrNull)
        }
    }

    open fun showErrorMessage(errorMessage: String) {
        (context ?: return).showToast(errorMessage)
    }

    open fun getToolbar(): Toolbar? = (activity as? BaseMvvmActivity<*, *>)?.getToolbar()

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the fields are ready for anything the
        // superclass triggers.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var animation = super.onCreateAnimation(transit, enter, nextAnim)
        // With super returning null and nextAnim 0 nothing is loaded and null is returned.
        if (animation != null || nextAnim != 0) {
            if (animation == null && nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(context, nextAnim)
            }

            if (animation != null) {
                // A hardware layer is used while animating and reset to none when the animation
                // ends.
                view?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        view?.setLayerType(View.LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }
        }

        return animation
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleDisposables.clear()
        // Clearing an already cleared composite does nothing, so this is harmless after
        // onDestroyView.
        viewDisposables.clear()
        // Completes stateFlowable subscribers; later onNext calls on the subject are ignored.
        stateSubject.onComplete()
        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed and are re-registered on the next view.
        appColoringManager.coloringState.observe(viewLifecycleOwner) { applyColoring(it) }
        viewModel.eventStatus.observe(viewLifecycleOwner) { showError(it) }
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            // The subject is fed before rendering, so stateFlowable sees each state no later than
            // renderContent.
            stateSubject.onNext(it)
            renderState(it)
        }

        // The screen is reported only when an activity is attached and a subclass supplies a
        // screenName; the default null skips it.
        val lifecycleActivity = activity ?: return
        val screenName: String = screenName ?: return
        firebaseAnalytics.setCurrentScreen(lifecycleActivity, screenName, null)
    }

    abstract fun renderContent(state: S)

    private fun renderState(state: S) {
        Logger.log("Rendering state: $state")
        ((state as? ErrorState)?.errorMessage)
            ?.let { showErrorMessage(it) }
        this.state = state
        renderContent(state)
    }

    open fun shouldDisableBackButton(): Boolean = false

    protected fun isActivityBlocked(): Boolean{
        // Short-circuits, so isActivityFlagged runs only when the activity is not restricted.
        return isActivityRestricted() || isActivityFlagged()
    }

    protected fun isActivityFlagged(): Boolean {
        // Returns false when the host is not a BaseMvvmActivity.
        return (activity as? BaseMvvmActivity<*, *>)?.handleEventRegistrationResult(
                    viewModel.event)
                    ?: false
    }

    protected fun isActivityRestricted(): Boolean {
        return (activity as? BaseMvvmActivity<*, *>)?.requireLogin(
                    viewModel.eventIdOrNull)
                    ?: false
    }

}
