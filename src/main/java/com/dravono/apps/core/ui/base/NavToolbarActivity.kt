/*
 * Activity base that hosts a navigation graph and keeps one toolbar installed as the support
 * action bar. It switches to a destination fragment's own toolbar when that fragment offers one.
 * setupNavHost inflates the graph and lets subclasses adjust it. It then watches the host's
 * children for new views, sets the graph and checks the current destination. setToolbar is the one
 * place where the chosen toolbar gets the stored title and colour, so values set earlier carry
 * over when the toolbar changes.
 */
package com.dravono.apps.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.errors.LayoutIds
import app.errors.ViewIds

abstract class NavToolbarActivity<S : ViewState, VM : StateViewModel<S>> : BaseMvvmActivity<S, VM>(), ErrorListener {

    private var toolbar: Toolbar? = null

    private var title: String? = null

    private var toolbarColor: Int? = null

    /**
     * Passed as the start destination's arguments when the graph is set.
     */
    protected open val navArgs: Bundle? = null

    protected abstract fun getNavGraphId(): Int

    /**
     * Needs the layout set in onCreate, because the cast throws when no NavHostFragment sits at
     * that id.
     */
    protected fun setupNavHost() {
        val host = supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment

        val navController = host.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(getNavGraphId())

        // Runs before setGraph, so changes a subclass makes to the graph take effect when it is
        // set.
        onNavGraphInflated(navGraph)

        // Registered before setGraph so the first destination's view is caught. The false flag
        // limits it to the host's direct children.
        host.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fragmentManager: FragmentManager,
                    fragment: Fragment,
                    view: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
                    handleNavFragment(fragment)
                }
            },
            false,
        )


        navController.setGraph(navGraph, navArgs)

        onNavHostReady(host)
        // Covers a fragment that is already primary when the graph is set. A null fragment, or one
        // that is not a ToolbarProvider, falls back to the activity toolbar.
        handleNavFragment(host.childFragmentManager.primaryNavigationFragment)
    }


    protected open fun onNavGraphInflated(graph: NavGraph) {}

    protected open fun onNavHostReady(host: NavHostFragment) {}

    private fun handleNavFragment(fragment: Fragment?) {
        val fragmentToolbar = (fragment as? ToolbarProvider)?.getToolbar()
        if (fragmentToolbar != null) {
            setToolbar(fragmentToolbar)
        } else {
            setupToolbar()
        }
    }

    fun setupToolbar() {
        setToolbar(findViewById(ViewIds.toolbar))
    }

    override fun getToolbar(): Toolbar? = toolbar

    open fun setToolbar(toolbar: Toolbar?) {
        if (this.toolbar == toolbar) return // no reason to change it.
        this.toolbar = toolbar

        val title = this.title ?: getTitle()

        setSupportActionBar(getToolbar())
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        titleColorOverride?.let {
            toolbar?.setTitleTextColor(it)
        }
        toolbarColor?.let { toolbar?.setBackgroundColor(it) }
        invalidateOptionsMenu()

        val mainToolbar = findViewById<View>(ViewIds.toolbarLayout)
        // The activity's toolbar layout is visible only while its own toolbar is installed, and a
        // fragment toolbar or null hides it.
        mainToolbar.visibility = if (toolbar == findViewById(ViewIds.toolbar)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The title is set on a later pass of the toolbar's queue, so it lands after the action
        // bar setup above.
        toolbar?.post { toolbar.title = title }
    }

    /** Paints the toolbar, and each toolbar set after it, in the given colour. */
    fun setToolbarColor(color: Int) {
        toolbarColor = color
        getToolbar()?.setBackgroundColor(color)
    }

    val navController: NavController
        get() = Navigation.findNavController(this, ViewIds.navHostFragment)

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(LayoutIds.navActivity)
        setupToolbar()
    }

    override fun showError(title: String) {
        this.title = title
        // The message is stored as well as applied, so a later setToolbar call puts it on the new
        // toolbar too, ahead of the activity title.
        getToolbar()?.post {
            getToolbar()?.title = title
        }
    }
}
