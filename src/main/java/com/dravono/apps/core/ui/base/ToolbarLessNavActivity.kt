/*
 * Hosts a navigation graph in a fragment container and keeps the support action bar in step with
 * the host's current primary fragment. onCreate sets the layout and commits a NavHostFragment.
 * Once that commit applies, a back-stack listener on the host's child fragment manager passes each
 * new primary fragment to setCurrentFragment. The activity observes only the current fragment's
 * lifecycle. On that fragment's ON_START it installs the fragment's toolbar if the fragment is a
 * ToolbarProvider, and clears the action bar otherwise.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import app.errors.LayoutIds
import app.errors.ViewIds

abstract class ToolbarLessNavActivity<S : ErrorState, VM : StateViewModel<S>> :
    BaseMvvmActivity<S, VM>(), LifecycleObserver {

    private var toolbar: Toolbar? = null
    private var currentFragment: Fragment? = null
    private var fragmentViewReady = false

    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp() || super.onSupportNavigateUp()
    }

    protected abstract val navGraphResId: Int

    protected open val startDestinationArgs: Bundle? = null

    open val layoutResId: Int = LayoutIds.navHostActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setupNavHost, since the transaction replaces the container view that
        // this layout provides.
        setContentView(layoutResId)
        setupNavHost()
    }

    open fun markFragmentViewReady() {
        fragmentViewReady = true
    }

    /**
     * The toolbar is applied right away only when the fragment's view exists; otherwise the
     * lifecycle observer moved onto the new fragment applies it on ON_START. Passing null detaches
     * from the old fragment and clears currentFragment.
     */
    open fun setCurrentFragment(fragment: Fragment?) {
        if (fragment?.view != null) {
            applyFragmentToolbar(fragment)
            if (!fragmentViewReady) {
                markFragmentViewReady()
            }
        }
        val previousFragment = currentFragment
        if (previousFragment != null) {
            previousFragment.lifecycle?.removeObserver(this)
        }
        currentFragment = fragment
        if (fragment != null) {
            fragment.lifecycle?.addObserver(this)
        }
    }

    /**
     * Lifecycle replays events up to the current state when an observer is added, so a fragment
     * that is already started triggers this at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onFragmentViewCreated() {
        applyFragmentToolbar(currentFragment)
        if (!fragmentViewReady) {
            markFragmentViewReady()
        }
    }

    /**
     * Installs the toolbar provided by the fragment as the support action bar,
     * or clears it when the fragment provides none.
     */
    private fun applyFragmentToolbar(fragment: Fragment?) {
        if (fragment is ToolbarProvider) {
            val actionBar: ActionBar? = supportActionBar
            val toolbarProvider = fragment as ToolbarProvider
            if ((actionBar as Any?) !== toolbarProvider.getToolbar()) {
                setSupportActionBar(toolbarProvider.getToolbar())
                toolbar = toolbarProvider.getToolbar()
                onToolbarChanged(toolbarProvider.getToolbar())
            }
        } else {
            // A null fragment, or one that is not a ToolbarProvider, leaves the activity with no
            // action bar.
            setSupportActionBar(null)
            toolbar = null
            onToolbarChanged(null)
        }
    }

    override fun getToolbar(): Toolbar? = toolbar

    protected open fun onToolbarChanged(toolbar: Toolbar?) = Unit

    fun getNavController(): NavController {
        return Navigation.findNavController(this, ViewIds.navHostContainer)
    }

    protected fun setupNavHost() {
        val navHostFragment = NavHostFragment.create(navGraphResId, startDestinationArgs)
        val activity = this
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.navHostContainer, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .runOnCommit { onHostAttached(navHostFragment, activity) }
            .commit()
    }

    companion object {

        private fun onHostAttached(host: NavHostFragment, activity: ToolbarLessNavActivity<*, *>) {
            host.childFragmentManager.addOnBackStackChangedListener {
                onChildFragmentChanged(activity, host)
            }
            // The listener reports only later back-stack changes, so the current primary fragment
            // is read once here.
            activity.setCurrentFragment(host.childFragmentManager.primaryNavigationFragment)
        }

        private fun onChildFragmentChanged(activity: ToolbarLessNavActivity<*, *>, host: NavHostFragment) {
            activity.setCurrentFragment(host.childFragmentManager.primaryNavigationFragment)
        }
    }
}
