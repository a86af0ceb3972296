/*
 * Base activity for screens driven by a `StateViewModel`, combining Dagger injection, theme
 * coloring, state rendering, in-app notification banners and login or event-registration prompts.
 * In `onCreate` it injects, then observes the coloring state, the view model's state and errors,
 * and the first logout signal. Each state is stored in `state` before `renderStateView` draws it.
 * `onColoringChanged` recolors the toolbar, menu icons, navigation bar and any shown banner, then
 * calls the registered listeners. Only one banner is visible at a time: a new one waits until the
 * current one finishes dismissing.
 */
package com.dravono.apps.core.ui.base

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import theme.ColorScheme
import theme.ColoringManager
import config.Config
import app.errors.IntentFactory
import app.core.R
import app.error.AppException
import app.error.DefaultException
import app.error.EventAccessException
import logging.Logger
import app.notification.IncomingVideoNotification
import app.notification.Notification
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.adapter.ColoringHolder
import viewmodel.ViewModelFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.dravono.apps.core.data.AuthRepository
import com.dravono.apps.core.data.db.room.model.event.Event
import com.dravono.apps.core.ui.utils.SetupProvider
import app.datetime.showToast
import app.datetime.showToastRes
import app.datetime.tintSearchView
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.BannerView
import com.dravono.apps.data.SessionMode
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dialogs.AnimatedMessageDialog
import javax.inject.Inject
import util.AppLogger

/**
 * Base activity for MVVM pattern using StateViewModel<S>
 */
abstract class BaseMvvmActivity<S : Any, VM : StateViewModel<S>> : AppCompatActivity(), HasAndroidInjector, ColoringHolder {

    /**
     * Returned from `androidInjector()`, so fragments and other components injected through this
     * activity use this injector.
     */
    @Inject
    protected lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Applied to the view model right after `createViewModel()` builds it, inside the lazy
     * `viewModel` initializer.
     */
    @Inject
    protected lateinit var viewModelInjector: ViewModelInjector

    @Inject
    protected lateinit var viewModelFactory: ViewModelFactory
    @Inject
    protected lateinit var appColoringManager: ColoringManager

    /**
     * Listeners are only ever added, never removed. Each one runs at the end of every
     * `onColoringChanged`, after the activity's own views are recolored.
     */
    private val coloringListeners = mutableListOf<(ColorScheme) -> Unit>()
    override fun setColoringListener(listener: (ColorScheme) -> Unit) {
        coloringListeners.add(listener)
    }

    open fun getToolbar(): Toolbar? = null

    @Inject
    protected lateinit var analytics: FirebaseAnalytics

    @Inject
    protected lateinit var accessRepository: AuthRepository

    @Inject
    protected lateinit var config: Config

    @Inject
    lateinit var coreUINavigator: IntentFactory

    /**
     * Holds subscriptions registered through `registerDisposable`. It is cleared in `onDestroy`,
     * which ends the logout subscription made in `onCreate`.
     */
    private val disposables = CompositeDisposable()
    /**
     * Returns the same receiver, so callers can chain this after `subscribeBy` and still keep the
     * handle.
     */
    protected fun Disposable.registerDisposable(): Disposable = this.also { disposables.add(it) }

    // Lazy initialization of ViewModel
    protected val viewModel: VM by lazy {
        // Created on first access, which happens in `onCreate` after `AndroidInjection.inject`.
        // That order lets `viewModelInjector` be ready, so `createViewModel` must not read
        // `viewModel` itself.
        createViewModel().also { viewModelInjector.inject(it) }
    }

    abstract fun createViewModel(): VM

    /**
     * Assigned only in `renderState`. Check `hasState()` before reading it, or the `lateinit`
     * access throws.
     */
    protected lateinit var state: S
    /**
     * A non-null value is applied to the toolbar immediately. Setting null leaves the current
     * title color until the next coloring change falls back to `textColor`.
     */
    protected var titleColorOverride: Int? = null
        set(value) {
            field = value

            value?.let { titleColor -> getToolbar()?.setTitleTextColor(appColoringManager.adjustForTheme(titleColor)) }
        }
    /**
     * When non-null, this wins over the scheme's `textColor` in `onPrepareOptionsMenu`.
     */
    private var menuIconColorOverride: Int? = null

    protected val notificationHandler: NotificationNavigator by lazy {
        NotificationNavigator(this, coreUINavigator)
    }
    private var navigationBarAnimator: ValueAnimator? = null

    /**
     * The application object must implement `SetupProvider`; otherwise the cast throws
     * `ClassCastException`. A null context skips `super.attachBaseContext` entirely.
     */
    override fun attachBaseContext(context: Context?) {
        if (context == null) return
        super.attachBaseContext((context.applicationContext as SetupProvider).getContextWrapper().wrap(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before `super.onCreate`, so injected fields exist when restored fragments
        // are recreated and attached inside it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Firebase Analytics
        analytics.setCurrentScreen(this, getScreenName(), null)

        // Each coloring emission recolors this activity, including the value already held when
        // observation starts.
        appColoringManager.coloringState.observe(this) {
            onColoringChanged(it)
        }

        // bind ViewModel state
        viewModel.stateLiveData.observe(this) {
            // Observed with this activity as lifecycle owner, so states arrive only while the
            // activity is at least started.
            renderState(it)
        }

        // Every error the view model reports is routed to `handleError` with no URL.
        viewModel.eventStatus.observe(this) { exception ->
            handleError(exception, null)
        }

        // `firstElement()` reacts to the first logout emission only. The emitted boolean picks
        // settings versus signup in `onLoggedOut`.
        accessRepository.loggedOutObservable.firstElement().subscribeBy { goToSettings ->
            onLoggedOut(goToSettings)
        }.registerDisposable()
    }

    /**
     * An explicit `titleColorOverride` takes precedence over the scheme's text color.
     */
    protected open fun onColoringChanged(coloring: ColorScheme) {
        val titleColorInt = titleColorOverride ?: coloring.textColor

        // This sets `menuIconColorOverride` to the primary color, so after any coloring change
        // menu icons use `primaryColor`, not `textColor`.
        setMenuIconColor(coloring.primaryColor)
        invalidateOptionsMenu()

        getToolbar()?.setTitleTextColor(appColoringManager.adjustForTheme(titleColorInt))

        setNavigationBarColor(coloring.primaryColor)

        notificationView?.applyColoring(coloring)

        coloringListeners.forEach { it(coloring) }
    }

    override fun onDestroy() {
        // `clear()` disposes the current subscriptions; the container itself stays usable.
        disposables.clear()
        super.onDestroy()

    }

    /**
     * Becomes true once the first state has been rendered.
     */
    protected fun hasState(): Boolean {
        return this::state.isInitialized
    }

    protected open fun onLoggedOut(goToSettings: Boolean) {
        // Stored data is cleared before navigating, in both branches.
        accessRepository.clearAllData()
        if (goToSettings) {
            startActivity(coreUINavigator.createSettingsIntent(this))
        } else {
            startActivity(coreUINavigator.createSignupIntent(this))
        }
    }

    /**
     * Returns false without showing anything unless the activity is at least RESUMED; otherwise it
     * shows a banner and returns true.
     */
    open fun onNotification(notification: Notification): Boolean {
        Logger.debug("Activity [${this::class.java.simpleName}] received new notification: $notification")
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.error("Activity is not resumed, ignoring notification: $notification")
            return false
        }

        val isVideoNotification = notification is IncomingVideoNotification
        // Video call banners get an accept and a cancel button and pass -1 instead of 3000 ms as
        // the auto-dismiss delay. Other notifications get neither button.
        val duration = if (isVideoNotification) -1L else 3000L
        val buttonText = if (isVideoNotification) getString(R.string.accept_call) else null
        val buttonAction = if (isVideoNotification) View.OnClickListener { handleNotificationAction(notification) } else null
        val cancelAction = if (isVideoNotification) View.OnClickListener { dismissNotification() } else null
        val cancelText = if (isVideoNotification) getString(R.string.dialog_button_cancel) else null

        showNotification(
            notification.title,
            notification.message,
            onClickListener = View.OnClickListener {
                // A tap on the banner body opens the notification for every type, not only video
                // calls.
                handleNotificationAction(notification)
            },
            buttonText = buttonText,
            buttonAction = buttonAction,
            autoDismiss = duration,
            cancelAction = cancelAction,
            cancelText = cancelText
        )
        return true
    }

    /**
     * Opens the target through `notificationHandler`, then removes the banner.
     */
    open fun handleNotificationAction(notification: Notification) {
        notificationHandler.openNotification(notification)
        dismissNotification()
    }

    private var notificationView: BannerView? = null
    /**
     * Nulling the dismiss listener drops any queued replacement from `showNotification`, so
     * nothing appears after an explicit dismissal.
     */
    fun dismissNotification() {
        notificationView?.dismiss()
        // clear dismiss listener to avoid showing unwanted notifications after dismissal
        notificationView?.onDismissListener = null
        notificationView = null
    }

    /**
     * If a banner is visible, its dismiss listener is swapped to show the new banner once the old
     * one is gone, then dismissal starts. With no banner, the new one is shown at once. With two
     * quick calls, only the last swapped listener runs.
     */
    fun showNotification(
        title: String,
        message: String?,
        onClickListener: View.OnClickListener?,
        buttonText: String?,
        buttonAction: View.OnClickListener?,
        autoDismiss: Long,
        cancelAction: View.OnClickListener?,
        cancelText: String?
    ) {
        notificationView?.let {
            it.onDismissListener = {
                notificationView = null

                // show the new notification once the previous one is dismissed
                showNotificationDialogInternal(
                    title,
                    message,
                    onClickListener,
                    buttonText,
                    buttonAction,
                    autoDismiss,
                    cancelAction,
                    cancelText
                )
            }
            it.dismiss()
        } ?: showNotificationDialogInternal(
            title,
            message,
            onClickListener,
            buttonText,
            buttonAction,
            autoDismiss,
            cancelAction,
            cancelText
        )
    }

    /**
     * Runs on the UI thread, so notifications may arrive from any thread.
     */
    private fun showNotificationDialogInternal(
        title: String,
        message: String?,
        action: View.OnClickListener?,
        buttonText: String?,
        buttonAction: View.OnClickListener?,
        autoDismiss: Long,
        cancelAction: View.OnClickListener?,
        cancelText: String?
    ) {
        runOnUiThread {
            notificationView = BannerView.build(
                context = this@BaseMvvmActivity,
                title = title,
                message = message,
                title_action = action,
                s_action = buttonText,
                s_action_listener = buttonAction,
                delayMs = autoDismiss,
                cta_listener = cancelAction,
                cta_title = cancelText
            )
            // Colored with the current scheme when built; later changes arrive through
            // `onColoringChanged`.
            notificationView?.applyColoring(appColoringManager.getColoring())
            notificationView?.show()
            // This is set after `show()`, so a later `showNotification` can replace it with its
            // chaining listener.
            notificationView?.onDismissListener = {
                notificationView = null
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return injector
    }

    /**
     * Defaults to a toast; subclasses may override it to present errors differently.
     */
    open fun showErrorMessage(errorMessage: String) {
        showToast(errorMessage)
    }

    /**
     * If the state is a `ViewState` with an `errorMessage`, that message is shown before
     * rendering. Storing `state` first means `renderStateView` and `hasState()` already see the
     * new value.
     */
    private fun renderState(newState: S) {
        Logger.debug("Rendering state: $newState")
        (newState as? ViewState)?.errorMessage
            ?.let { showErrorMessage(it) }
        state = newState
        renderStateView(newState)
    }

    /**
     * Subclasses implement this to render the state onto the UI.
     */
    abstract fun renderStateView(state: S)

    /**
     * Sent to analytics as the current screen in `onCreate`.
     */
    protected open fun getScreenName(): String {
        return this::class.java.simpleName
    }

    /**
     * Back is consumed if any fragment in the hierarchy blocks it; otherwise the default back
     * behavior runs.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments

        // Try to find a fragment that handles back press
        val handled = fragments.any { fragment ->
            handleBackPressedInFragments(fragment)
        }

        if (!handled) {
            super.onBackPressed()
        }
    }

    /**
     * Depth-first search. A `BaseStateFragment` whose `shouldDisableBackButton()` is true blocks
     * back; otherwise its child fragments are searched. Example: if a top fragment contains a
     * child that disables back, this returns true and `super.onBackPressed()` is skipped.
     */
    private fun handleBackPressedInFragments(fragment: Fragment): Boolean {
        return if ((fragment is BaseStateFragment<*, *>) && fragment.shouldDisableBackButton()) {
            true
        } else {
            fragment.childFragmentManager.fragments.any { childFragment -> handleBackPressedInFragments(childFragment) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any action view that is a `SearchView` is tinted with the scheme's text color each time
        // an item is selected.
        val searchView = item.actionView as? SearchView
        searchView?.tintSearchView(appColoringManager.getColoring().textColor)

        when (item.itemId) {
            // The toolbar's up button goes through `onBackPressed`, so fragment back-blocking
            // applies here too.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override val coloring: ColorScheme get() = appColoringManager.getColoring()

    /**
     * Set when registration opens the web flow, and consumed once in `onResume` to show a
     * verifying toast on return.
     */
    private var pendingWebReturn = false

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val prepareOptionsMenu = super.onPrepareOptionsMenu(menu)

        // Every menu icon gets an SRC_ATOP filter in this color each time the menu is prepared.
        val menuColor = menuIconColorOverride ?: appColoringManager.getColoring().textColor
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            item.icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(menuColor, BlendModeCompat.SRC_ATOP)
        }

        return prepareOptionsMenu
    }

    /**
     * Passing null restores the fallback to the scheme's text color. Invalidating forces
     * `onPrepareOptionsMenu` to reapply the filters.
     */
    protected fun setMenuIconColor(color: Int?) {
        menuIconColorOverride = color

        invalidateOptionsMenu()
    }

    /**
     * Any running transition is cancelled. The new one starts from the current bar color, so
     * changes in quick succession continue smoothly instead of jumping.
     */
    protected fun setNavigationBarColor(color: Int, duration: Long = 250L) {
        navigationBarAnimator?.cancel()
        navigationBarAnimator = ValueAnimator.ofArgb(window.navigationBarColor, color).apply {
            addUpdateListener { animator ->
                window.navigationBarColor = animator.animatedValue as Int
            }
            this.duration = duration
            start()
        }
    }

    /**
     * Only `DefaultException` and `EventAccessException` produce UI; other `AppException` types
     * are ignored here.
     */
    fun handleError(exception: AppException, url: String?) {
        when (exception) {
            is DefaultException -> showLoginAlert(url)
            is EventAccessException -> showRegistrationAlert(exception.event)
        }
    }

    /**
     * Returns true and prompts registration only for a non-null event the user is not attending;
     * otherwise returns false.
     */
    fun handleEventRegistrationResult(event: Event?) : Boolean {
        if (event != null && !event.isAttending) {
            showRegistrationAlert(event)
            return true
        }
        return false
    }

    /**
     * The dialog action checks cases in order: an admin registers through the view model;
     * otherwise a registration URL opens a web view; otherwise a registrable event registers
     * through the view model; otherwise it goes to login.
     */
    private fun showRegistrationAlert(event: Event?) {
        if (event == null) {
            AppLogger.logMessage("MvvmActivity can't request event registration because event data is null.")
            return
        }
        val registrationUrl = event.registrationUrl
        val title = getString(R.string.registration_alert_title)
        val message = if (event.isAdmin) {
            getString(R.string.registration_alert_message_admin_user)
        } else {
            getString(R.string.registration_alert_message)
        }
        val buttonText = if (event.isAdmin) {
            getString(R.string.confirm_register_button)
        } else {
            getString(R.string.common_register)
        }
        val dialog = AnimatedMessageDialog.newInstance(title, message, buttonText).apply {
            actionCallback = AnimatedMessageDialog.ActionCallback {
                if (event.isAdmin) {
                    viewModel.registerForEventAsAdmin(event.id)
                } else if (registrationUrl != null) {
                    pendingWebReturn = true
                    this@BaseMvvmActivity.startActivity(WebViewActivity.createIntent(this@BaseMvvmActivity, registrationUrl, null))
                } else if (event.canRegister) {
                    viewModel.registerForEvent(event.id)
                } else {
                    this@BaseMvvmActivity.startActivity(coreUINavigator.createLoginIntent(this@BaseMvvmActivity))
                }
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * The confirm action opens a web view intent built from `config` and the optional URL.
     */
    private fun showLoginAlert(url: String?) {
        val title = getString(R.string.login_alert_title)
        val message = getString(R.string.login_alert_description)
        val buttonText = getString(R.string.common_login)
        val dialog = AnimatedMessageDialog.newInstance(title, message, buttonText).apply {
            actionCallback = AnimatedMessageDialog.ActionCallback {
                this@BaseMvvmActivity.startActivity(coreUINavigator.createWebViewIntent(this@BaseMvvmActivity, config, url, true))
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Returns false when the session is `LOGGED_IN`. Otherwise it shows the login prompt and
     * returns true, so the caller can stop its action.
     */
    fun requireLogin(url: String?): Boolean {
        if (viewModel.sessionMode == SessionMode.LOGGED_IN) return false
        showLoginAlert(url)
        return true
    }

    /**
     * Resetting the flag before showing the toast makes it appear only once per web registration
     * trip.
     */
    override fun onResume() {
        super.onResume()
        if (pendingWebReturn) {
            pendingWebReturn = false
            showToastRes(R.string.event_registration_verifying, Toast.LENGTH_LONG)
        }
    }

    /**
     * Requires API 26 or higher and the device's picture-in-picture feature.
     */
    fun isPictureInPictureSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }

    /**
     * Reports false on devices without picture-in-picture support instead of asking the framework.
     */
    override fun isInPictureInPictureMode(): Boolean {
        return if (!isPictureInPictureSupported()) {
            false
        } else {
            super.isInPictureInPictureMode()
        }
    }
}
