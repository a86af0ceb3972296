/*
 * Hosts the program navigation graph for one view and event. createIntent packs the view id, event
 * id, label and colour into extras. onCreate parses them back, tints the title with the colour and
 * sets up the nav host, whose start arguments come from navArgs, rebuilt from the same values.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState
import resources.ProgramLayouts

class ProgramListActivity: NavToolbarActivity<ViewState, DefaultViewModel>() {

    private val layoutRes: Int = ProgramLayouts.programList

    private lateinit var args: ProgramFilterFragmentArgs

    override fun getNavGraphId() = layoutRes
    /**
     * Reads args, so it works only after onCreate has assigned them.
     */
    override val navArgs: Bundle get() = ProgramFilterFragmentArgs(args.viewId, args.eventId, args.label, args.color).toBundle()

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both !! throw if the intent has no extras; createIntent supplies them.
        args = ProgramFilterFragmentArgs.fromBundle(intent!!.extras!!)
        titleColorOverride = args.color
        setupNavHost()
    }

    override fun renderStateView(state: ViewState) {}

    companion object {
        fun createIntent(context: Context, viewId: String, eventId: String, label: String, filterColor: Int): Intent {
            val args = ProgramFilterFragmentArgs(viewId, eventId, label, filterColor)
            return Intent(context, ProgramListActivity::class.java).also { it.putExtras(args.toBundle()) }
        }
    }
}
