/*
 * Hosts the scan navigation graph and closes itself once a contact is reported as created.
 * createIntent packs the mode and event data into intent extras with ScanSwitcherFragmentArgs, and
 * the switcher fragment reads them back from the activity intent. Activity results travel down to
 * a child fragment, which passes them on to the active scanner.
 */
package com.dravono.apps.feature.scan.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.core.ui.base.ViewState
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class ScanActivity : ToolbarLessNavActivity<ViewState, DefaultViewModel>() {

    companion object {

        /**
         * The extras must come from toBundle, because fromBundle throws if any of the three keys
         * is absent.
         */
        fun createIntent(context: Context, mode: ScanMode, eventName: String?, eventId: String?): Intent {
            return Intent(context, ScanActivity::class.java).apply {
                putExtras(ScanSwitcherFragmentArgs(mode, eventName, eventId).toBundle())
            }
        }
    }

    @Inject
    lateinit var scanCommunicator: ScanCommunicator

    override val navGraphResId = R.navigation.f_scan

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The communicator's relay is a BehaviorRelay, so a true it already holds finishes this
        // activity right after creation; false values are ignored.
        scanCommunicator.contactCreated
            .subscribeBy(onNext = { created ->
                if (created) {
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result to the first child of the first fragment
        supportFragmentManager.fragments[0]
                ?.childFragmentManager
                ?.fragments
                ?.get(0)
                ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProvider(this, viewModelFactory).get(DefaultViewModel::class.java)
    }

    override fun renderStateView(state: ViewState) {
    }
}
