/*
 * Hosts the main bottom-navigation screen: it reloads its view model, preloads config, checks for
 * app updates and keeps the bottom bar and the navigation controller in step in both directions.
 * Tab taps go through navigateToTab, which may clear the selected event or community in the view
 * model's events repository before navigating with options that pop back to the home destination.
 * The destination listener registered in markFragmentViewReady then checks the bar item for each
 * new destination. findTopLevelDestinationId maps any nested destination to its tab graph, and
 * back handling and reselection compare that tab with the current destination to tell a tab root
 * from a screen inside it. Badges are created in onCreate; renderStateView and the mask observer
 * only update them.
 */
package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.dravono.apps.android.databinding.ActivityMainBinding
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.TextValidator
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.PersonMaskRelay
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.platform.AppUpdateChecker
import theme.ColorScheme
import app.datetime.withAlpha
import logging.Logger
import app.notification.Notification
import app.notification.PushNotification
import schedulers.SchedulerProvider
import app.navigation.ConfigLoader
import androidx.transition.TransitionManager
import com.dravono.apps.core.ui.web.web.WebFragment

class MainActivity :
    ToolbarLessNavActivity<MainViewState, MainViewModel>(), ErrorListener, TextValidator {

    override val navGraphResId = R.navigation.nav_main
    private val binding by ActivityViewBindingDelegate(this, ActivityMainBinding::inflate)

    @Inject
    lateinit var appUpdateManager: AppUpdateChecker

    @Inject
    lateinit var dataPreloader: ConfigLoader

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var maskedPersonCommunicator: PersonMaskRelay

    /**
     * These four fragments count as top-level, so Up is not shown on them; the fallback listener
     * returns false, so a failed navigateUp falls through to the superclass in
     * onSupportNavigateUp.
     */
    private val appBarConfiguration = AppBarConfiguration.Builder(
        setOf(
            R.id.communityListFragment,
            R.id.chatListFragment,
            R.id.notificationsFragment,
            R.id.meFragment
        )
    ).setOpenableLayout(null)
        .setFallbackOnNavigateUpListener(BooleanProviderAdapter { false })
        .build()

    /**
     * Read once, on first access; 0 means no start destination was requested, and a missing or
     * null extra also reads back as 0.
     */
    private val initialDestinationLazy = lazy {
        intent.getIntExtra(KEY_DEST_ID, 0)
    }

    /**
     * Kept as a builder and built on each tab navigation; popping up to the home destination, not
     * inclusive, keeps home at the bottom of the back stack, and single-top stops a repeated tab
     * navigation from stacking another copy.
     */
    private val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setEnterAnim(R.anim.nav_default_enter_anim)
        .setExitAnim(R.anim.nav_default_exit_anim)
        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        .setPopUpTo(MainNavigationItem.HOME.destinationId, false)

    private lateinit var notificationBadge: BadgeDrawable
    private lateinit var chatBadge: BadgeDrawable
    private lateinit var profileBadge: BadgeDrawable

    /**
     * Takes the activity's first fragment and returns the first BaseStateFragment among its child
     * fragments, or null if there is none; back handling and isValid delegate to it.
     */
    private val currentChildFragment: BaseStateFragment<*, *>?
        get() = supportFragmentManager.fragments.firstOrNull()
            ?.childFragmentManager
            ?.fragments
            ?.filterIsInstance<BaseStateFragment<*, *>>()
            ?.firstOrNull()

    private val initialDestination: Int
        get() = initialDestinationLazy.value

    companion object {
        const val KEY_DEST_ID = "key_destination"

        /**
         * The flags clear the existing task and start a new one, so this activity becomes the only
         * screen; with a null destinationId no start destination is navigated to.
         */
        fun createIntent(context: Context, @IdRes destinationId: Int? = null): Intent {
            return Intent(context, MainActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
                .putExtra(KEY_DEST_ID, destinationId)
        }

        /**
         * Opens this activity with a VIEW action for the given uri, without the task-clearing
         * flags that createIntent adds.
         */
        fun createUriIntent(context: Context, uri: Uri): Intent {
            return Intent(Intent.ACTION_VIEW, uri, context, MainActivity::class.java)
        }
    }

    /**
     * Walks up the parent graphs, starting from the destination's parent, and returns the first
     * graph id that maps to a MainNavigationItem; if no ancestor maps, the destination's own id is
     * returned.
     */
    private fun findTopLevelDestinationId(destination: NavDestination): Int {
        var current: NavGraph? = destination.parent

        while (current != null) {
            if (MainNavigationItem.fromDestinationId(current.id) != null) {
                return current.id
            }
            current = current.parent
        }

        return destination.id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.reload()
        dataPreloader.load()

        // Check for app updates and log the availability status
        appUpdateManager.updateIfAvailable(this).subscribeOn(schedulerProvider.ioScheduler).subscribeBy(
                onError = { onUpdateRequestError(it) },
                onComplete = { onNoUpdateAvailable() },
                onSuccess = { onUpdateInstalled(it) }
            ).registerDisposable()

        with(binding.bottomNavigation) {
            setOnItemSelectedListener(this@MainActivity::onBottomNavItemSelected)
            setOnItemReselectedListener(this@MainActivity::onBottomNavItemReselected)
            // The profile badge starts hidden and is shown only by the mask observer below, while
            // the chat and notification badges are driven by renderStateView.
            profileBadge = getOrCreateBadge(R.id.actionSettings)
            chatBadge = getOrCreateBadge(R.id.actionChat)
            notificationBadge = getOrCreateBadge(R.id.actionNotifications)
            profileBadge.isVisible = false
        }

        // Each emission shows the profile badge only while the emitted mask is a ProfileMask; any
        // other value hides it again.
        maskedPersonCommunicator.observeMask().subscribeBy(
                onError = { Logger.error(it, "Error getting the masked profile!") },
                onNext = {
                    profileBadge.isVisible = it is ProfileMask
                }
            ).registerDisposable()
    }

    /**
     * Order matters: a web page with history consumes back first; next, a screen that is neither a
     * tab root nor inside the home tab uses the default back; the home destination finishes the
     * activity; everything else goes to the community tab, forcing navigation only when already
     * inside the home tab.
     */
    override fun onBackPressed() {
        val childFragment = currentChildFragment

        if (childFragment is WebFragment && childFragment.canGoBack()) {
            childFragment.goBack()
            return
        }

        val currentDestination = getNavController().currentDestination
        // True whenever the current destination's tab is anything but HOME, including when there
        // is no current destination.
        val isRedundantSecondTap = currentDestination?.let {
            MainNavigationItem.fromDestinationId(findTopLevelDestinationId(it))
        } != MainNavigationItem.HOME
        val mainNavigationItem = currentDestination?.id?.let { id ->
            MainNavigationItem.fromDestinationId(id)
        }
        if (mainNavigationItem == null && isRedundantSecondTap) {
            super.onBackPressed()
            return
        }
        // Example: on a nested screen of the home tab, mainNavigationItem is null but
        // isRedundantSecondTap is false, so execution reaches this check and navigateToTab runs
        // with force true, which clears one level of event or community selection.
        if (currentDestination?.id == MainNavigationItem.HOME.destinationId) {
            finishAfterTransition()
        } else {
            navigateToTab(R.id.nav_community, shouldForceNavigation = !isRedundantSecondTap)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)
        // Rebinds the action bar to the nav controller on every toolbar change, so the title and
        // the Up button follow navigation on the new toolbar.
        setupActionBarWithNavController(getNavController(), appBarConfiguration)
    }

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        // Starting a delayed transition on the root animates the tint change applied on the next
        // line.
        TransitionManager.beginDelayedTransition(binding.root)
        applyBottomNavColors(coloring)
    }

    override fun createViewModel(): MainViewModel {
        return ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Navigates to the requested start destination before registering the destination listener,
     * which then keeps the bar's checked item in sync.
     */
    override fun markFragmentViewReady() {
        super.markFragmentViewReady()
        setupBottomNavigation()
        if (initialDestination != 0) {
            getNavController().navigate(initialDestination)
        }
        getNavController().addOnDestinationChangedListener { _, destination, _ ->
            onDestinationChanged(destination)
        }
    }

    /**
     * A count of zero hides the badge; any other value shows it with that number.
     */
    override fun renderStateView(state: MainViewState) {
        notificationBadge.number = state.notificationCount
        notificationBadge.isVisible = state.notificationCount != 0

        chatBadge.number = state.unreadChatsCount
        chatBadge.isVisible = state.unreadChatsCount != 0
    }

    override fun handleNotificationAction(notification: Notification) {
        // Push notifications without a deep link are only dismissed; every other notification goes
        // to the base handling.
        if (notification is PushNotification && notification.deepLink == null) {
            dismissNotification()
        } else {
            super.handleNotificationAction(notification)
        }
    }

    override fun showError(title: String) {
        getToolbar()?.title = title
    }

    /**
     * Delegates to the current child fragment when it implements TextValidator; with no such
     * fragment every link is rejected.
     */
    override fun isValid(universalLink: String): Boolean {
        return (currentChildFragment as? TextValidator)?.isValid(universalLink) ?: false
    }

    /**
     * These three helpers log the outcome of the update check started in onCreate on the IO
     * scheduler: completion without a value means no update, success carries the AppUpdateInfo,
     * and errors are logged with their throwable.
     */
    private fun onNoUpdateAvailable() {
        Logger.info("App update availability report: NO UPDATE AVAILABLE")
    }

    private fun onUpdateInstalled(info: AppUpdateInfo) {
        Logger.info("App update availability report: INSTALLED UPDATE, CODE:${info.availableVersionCode()}")
    }

    private fun onUpdateRequestError(e: Throwable) {
        Logger.error(e, "App update availability report: ERROR CHECKING FOR APP UPDATES")
    }

    private fun setupBottomNavigation() {
        with(binding.bottomNavigation) {
            // Icons only, without labels, and items do not shift sideways as the selection
            // changes.
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
            isItemHorizontalTranslationEnabled = false
        }
    }

    /**
     * An unknown menu id falls back to 0, which the nav controller rejects with an
     * IllegalArgumentException; navigateToTab then returns false, and the bar does not select the
     * item.
     */
    private fun onBottomNavItemSelected(item: MenuItem): Boolean {
        val selectedTab = MainNavigationItem.fromMenuActionId(item.itemId)
        return navigateToTab(selectedTab?.navigationId ?: 0, shouldForceNavigation = false)
    }

    /**
     * Reselecting a tab while on one of its nested screens forces navigation back to that tab;
     * reselecting on a tab root, or when no tab resolves, does nothing.
     */
    private fun onBottomNavItemReselected(item: MenuItem) {
        val currentDestination = getNavController().currentDestination
        val currentTab = currentDestination?.let {
            MainNavigationItem.fromDestinationId(findTopLevelDestinationId(it))
        } ?: return
        val currentTabItem = currentDestination.id.let { MainNavigationItem.fromDestinationId(it) }
        if (currentTabItem == null) {
            navigateToTab(currentTab.navigationId, shouldForceNavigation = true)
        }
    }

    /**
     * When forcing the community tab, each call clears only one level of selection: with both an
     * event and a community selected, only the event is cleared, so a second forced navigation is
     * needed to clear the community. A navigation that throws IllegalArgumentException returns
     * false.
     */
    private fun navigateToTab(itemId: Int, shouldForceNavigation: Boolean) = try {
        val sId = viewModel.eventsRepository.selectedCommunityId
        val eId = viewModel.eventsRepository.selectedEventId
        if (itemId == R.id.nav_community && shouldForceNavigation) {
            if (eId != null) {
                viewModel.eventsRepository.selectedEventId = null
            } else if (sId != null) {
                viewModel.eventsRepository.selectedCommunityId = null
            }
        }
        getNavController().navigate(itemId, null, navOptions.build())
        true
    } catch (e: IllegalArgumentException) {
        false
    }

    /**
     * Checks the bar item of the tab that owns the new destination, so back presses and
     * programmatic navigation also move the selection; destinations outside any tab leave the bar
     * unchanged.
     */
    private fun onDestinationChanged(destination: NavDestination) {
        val mainNavigationItem = MainNavigationItem.fromDestinationId(findTopLevelDestinationId(destination))
        mainNavigationItem?.menuActionId?.let {
            binding.bottomNavigation.menu.findItem(it).isChecked = true
        }
    }

    /**
     * Checked icons get the primary color and all others that color at alpha 127; the empty state
     * set matches every state, so it must stay last, because ColorStateList uses the first entry
     * that matches.
     */
    private fun applyBottomNavColors(coloring: ColorScheme) {
        val colorPrimaryTransparent = coloring.primaryColor.withAlpha(127)
        val bottomNavIconStatesColors = intArrayOf(coloring.primaryColor, colorPrimaryTransparent)
        val bottomNavIconStates = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        binding.bottomNavigation.itemIconTintList = ColorStateList(bottomNavIconStates, bottomNavIconStatesColors)
    }
}
