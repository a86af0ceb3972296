/*
 * Switches between the QR code and card scanners through two tabs, placing the chosen scanner
 * fragment in scanContainer. Its arguments come from the host activity's intent extras in onAttach
 * and pick the first tab. Camera permission, plus storage permissions before Android 10, gates the
 * scanner: without them a request panel replaces it. onResume rechecks and asks only once per
 * instance, unless the user taps the grant button. Activity results received here are passed on to
 * the fragment currently in scanContainer.
 */
package com.dravono.apps.feature.scan.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.navigation.fragment.findNavController
import app.datetime.hasPermissions
import listeners.NoOpTabListener
import theme.ColorScheme
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.feature.scan.card.CardScanFragment
import com.dravono.apps.feature.scan.qrcode.ScanQrCodeFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.f_scan_switch.*

class ScanSwitcherFragment : DefaultStateFragment(), ToolbarProvider {

    @Inject
    lateinit var scanCommunicator: ScanCommunicator

    // Stays unset when the host is not an activity or has no extras, yet onViewCreated and
    // showMode read it, so the hosting intent must carry extras from ScanActivity.createIntent.
    lateinit var args: ScanSwitcherFragmentArgs

    // Set before the first request so that later onResume calls do not ask again after a denial;
    // the grant button still asks each time.
    private var permissionRequested = false

    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.CAMERA)
    } else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Maps tab index to mode and must follow the tab order in the layout. showScanner falls back
    // to args.mode for unmapped positions, such as -1 when no tab is selected.
    private val modeByPosition = mapOf(0 to ScanMode.QR_CODE, 1 to ScanMode.CARD)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)

        val activity = context as? Activity ?: return
        val extras = activity.intent.extras ?: return
        args = ScanSwitcherFragmentArgs.fromBundle(extras)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.m_f_scan, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                findNavController().navigate(ScanDirections.actionToHome())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.f_scan_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getToolbar()?.title = getString(R.string.scan_title)

        // QR_CODE selects tab 0 and CARD selects tab 1. The listener is attached only below, so
        // this selection does not show a scanner by itself.
        val position = if (args.mode == ScanMode.QR_CODE) 0 else 1
        tabLayout.getTabAt(position)?.select()

        // When permissions are missing, the prompt removes the scanner; onResume then re-evaluates
        // the permissions.
        if (hasPermissions()) {
            showScanner()
        } else {
            showPermissionPrompt()
        }

        tabLayout.addOnTabSelectedListener(object : NoOpTabListener() {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // An unmapped position throws IllegalStateException rather than showing a default
                // mode.
                val mode = modeByPosition[tab.position] ?: error("Position not mapped: ${tab.position}")
                showMode(mode)
            }
        })

        grantPermissionsButton.setOnClickListener {
            requestPermissions()
        }
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        tabLayout.setSelectedTabIndicatorColor(coloring.primaryColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        childFragmentManager.findFragmentById(R.id.scanContainer)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        checkPermissions()
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbar)
    }

    private fun hasPermissions(): Boolean {
        // False when the fragment is detached, since context is then null.
        return context?.hasPermissions(*permissions) == true
    }

    private fun showPermissionPrompt() {
        permissionsHelp.visibility = View.GONE
        permissionsRequest.visibility = View.VISIBLE

        childFragmentManager.findFragmentById(R.id.scanContainer)?.let { fragment ->
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    private fun showScanner() {
        permissionsHelp.visibility = View.VISIBLE
        permissionsRequest.visibility = View.GONE

        showMode(modeByPosition[tabLayout.selectedTabPosition] ?: args.mode)
    }

    private fun showMode(mode: ScanMode) {
        // Tags are the enum names, for example "CARD", so a fragment still registered under the
        // tag is reused instead of rebuilt.
        var fragment = childFragmentManager.findFragmentByTag(mode.toString())

        if (fragment == null) {
            fragment = when (mode) {
                ScanMode.QR_CODE -> ScanQrCodeFragment.newInstance(args.eventName)
                ScanMode.CARD -> CardScanFragment.newInstance(args.eventId)
            }
        }

        // Skipping an already added fragment keeps repeated showScanner calls from onResume from
        // replacing the visible scanner; replace removes whatever else sits in scanContainer.
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.scanContainer, fragment, mode.toString())
                .commit()
        }
    }

    private fun checkPermissions() {
        if (hasPermissions()) {
            showScanner()
        } else if (!permissionRequested) {
            requestPermissions()
        }
    }

    private fun requestPermissions() {
        val activity = activity ?: return

        permissionRequested = true
        ActivityCompat.requestPermissions(activity, permissions, 0)
    }
}
