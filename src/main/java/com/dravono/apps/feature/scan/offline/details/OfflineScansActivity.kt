/*
 * Hosts a navigation graph of offline scan details and passes its launch extras straight through
 * as the navigation arguments. The companion builds those extras. Under "factory" it stores a
 * serializable factory wrapping the scans, and under "startPosition" the index to open first,
 * which the carousel fragment reads back.
 */
package com.dravono.apps.feature.scan.offline.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.NavToolbarActivity
import com.dravono.apps.core.ui.base.ViewState
import app.scan.OfflineScan
import resources.R

class OfflineScansActivity : NavToolbarActivity<ViewState, DefaultViewModel>() {
    /**
     * The non-null assertion throws if the activity starts without extras, so launch it with an
     * intent built by createIntent.
     */
    private val extras: Bundle by lazy { intent.extras!! }

    override fun createViewModel(): DefaultViewModel =
        ViewModelProviders.of(this, viewModelFactory)[DefaultViewModel::class.java]

    override fun renderStateView(state: ViewState) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showError(getString(R.string.scan_connection_cell_title))
        setupNavHost()
    }

    override fun getNavGraphId() = R.navigation.offline_scans

    override val navArgs: Bundle get() = extras

    companion object {
        fun createIntent(context: Context, scans: List<OfflineScan>, startPosition: Int): Intent {
            // Spreads the list into the vararg overload so both entry points build identical
            // extras.
            return createIntent(context, *scans.toTypedArray(), startPosition = startPosition)
        }

        fun createIntent(context: Context, vararg scans: OfflineScan, startPosition: Int = 0): Intent {
            return Intent(context, OfflineScansActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "factory" to ScansFragmentFactory(scans.toList()),
                        "startPosition" to startPosition
                    )
                )
            }
        }
    }
}
