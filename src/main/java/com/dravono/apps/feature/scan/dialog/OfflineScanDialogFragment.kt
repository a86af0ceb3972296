/*
 * Lets the user submit or cancel a scan whose content arrives in the fragment arguments. Submit
 * hands that content to OfflineScanViewModel.submitScan, and cancel navigates up. The view model
 * answers with OfflineScanState. renderContent reacts to a state that carries a scan by leaving
 * this screen and opening OfflineScansActivity for that scan.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import theme.ColorScheme
import com.dravono.apps.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.widget.LottieEmptyView
import com.dravono.apps.feature.scan.base.ScanCommunicator
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import javax.inject.Inject

class OfflineScanDialogFragment : BaseStateFragment<OfflineScanState, OfflineScanViewModel>(), ToolbarProvider {

    /**
     * Parsed on first access, which is the first submit click. requireArguments throws
     * IllegalStateException if there are no arguments. fromBundle throws IllegalArgumentException
     * if scanContent is absent or null.
     */
    private val scanContent: String by lazy {
        OfflineScanDialogFragmentArgs.fromBundle(requireArguments()).scanContent
    }

    @Inject
    internal lateinit var viewModelFactory3: ScanCommunicator

    ///
    /// Private
    ///

    private fun submitScan(scanContent: String?) { viewModel.submitScan(scanContent) }

    private fun navigateBack() { findNavController().navigateUp() }

    ///
    /// Events
    ///

    private fun onSubmitClicked(view: View) {
        submitScan(scanContent)
    }

    private fun onCancelClicked(view: View) {
        navigateBack()
    }

    ///
    /// Applying State / Coloring
    ///

    override fun renderContent(state: OfflineScanState) {
        // A state holding only errorMessage is ignored here. With a scan, the screen is popped
        // first and the activity is started afterwards. If the context is gone, the pop still
        // happens but no activity starts.
        if(state.scan != null) {
            navigateBack()
            startActivity(OfflineScansActivity.createIntent(context ?: return, state.scan))
        }
    }

    ///
    /// Base implementation
    ///

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // Both lookups end in !!, so this must run only while the view exists and holds both ids.
        // Otherwise it throws NullPointerException.
        view?.findViewById<LottieEmptyView>(R.id.emptyView)!!.applyColoring(coloring)
        view?.findViewById<Button>(R.id.submitButton)!!.backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
    }

    ///
    /// Abstract overrides
    ///

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_offline_scan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = getString(R.string.scan_title)
        view.findViewById<Button>(R.id.cancelButton).setOnClickListener { onCancelClicked(it) }
        view.findViewById<Button>(R.id.submitButton).setOnClickListener { onSubmitClicked(it) }
    }

    /**
     * Scoped to this fragment, so the view model outlives configuration changes.
     */
    override fun createViewModel(): OfflineScanViewModel { return ViewModelProvider(this, viewModelFactory).get(OfflineScanViewModel::class.java) }

    companion object

}
