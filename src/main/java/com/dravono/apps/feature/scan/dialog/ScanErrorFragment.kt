/*
 * Shows one of two error panels, chosen by the scan argument: scanCodeUnknown for UNKNOWN_CODE and
 * scanNotAvailable for NOT_AVAILABLE. In the not-available panel, the texts depend on whether the
 * arguments carry a redirectUrl. Its primary button then either opens that URL in WebViewActivity
 * or pops back to the offline scan destination. Retry navigates up. Both help buttons instead use
 * the redirectUrl field, which comes from the rendered ScanErrorState rather than the arguments,
 * and they do nothing while it is null.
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
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.LottieEmptyView
import kotlinx.android.synthetic.main.fragment_scan_error.*

class ScanErrorFragment : BaseStateFragment<ScanErrorState, ScanErrorViewModel>(), ToolbarProvider {

    // Parsed lazily on first use, which is onViewCreated, so missing or malformed arguments throw
    // there.
    private val args: ScanErrorFragmentArgs by lazy {
        ScanErrorFragmentArgs.fromBundle(requireArguments())
    }

    // Holds the last rendered state's URL for the help buttons. It starts null and is replaced on
    // every render, including with null.
    private var redirectUrl: String? = null


    ///
    /// Multiple Screens
    ///

    private fun onRetryClicked(view: View?) {
        findNavController().navigateUp()
    }

    ///
    /// First Screen
    ///

    private fun onFirstHelpClicked(view: View?) {
        openRedirectUrl()
    }

    ///
    /// Second Screen
    ///

    private fun onSecondHelpClicked(view: View?) {
        openRedirectUrl()
    }

    // Reads the argument, not the rendered field, so this button acts on the value the fragment
    // was opened with.
    private fun onPrimaryClicked(view: View?) {
        val url = args.redirectUrl
        if (url != null) {
            openUrl(url)
        } else {
            // With inclusive set to false, the offline scan destination stays on the back stack
            // and becomes current, and every destination above it is popped.
            findNavController().popBackStack(R.id.offlineScanDestination, false)
        }
    }

    ///
    /// Private
    ///

    private fun openRedirectUrl() {
        // Does nothing if the fragment is detached or no URL has been rendered yet.
        val context = context ?: return
        val redirectUrl = redirectUrl ?: return
        val intent = WebViewActivity.createIntent(context, redirectUrl, null)
        startActivity(intent)
    }

    private fun openUrl(url: String) {
        val intent = WebViewActivity.createIntent(context ?: return, url, null)
        startActivity(intent)
    }

    ///
    /// Applying State / Coloring
    ///

    override fun renderContent(state: ScanErrorState) {
        redirectUrl = state.redirectUrl
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        scanCodeUnknown.findViewById<LottieEmptyView>(R.id.emptyView).applyColoring(coloring)
        scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).applyColoring(coloring)
        scanCodeUnknown.findViewById<Button>(R.id.retryButton).backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
        scanNotAvailable.findViewById<Button>(R.id.primaryButton).backgroundTintList = ColorStateList.valueOf(coloring.accentColor)
    }

    ///
    /// Abstract overrides
    ///

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_scan_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbar()?.title = getString(R.string.scan_title)
        // Example: scan = UNKNOWN_CODE shows scanCodeUnknown and hides scanNotAvailable. Any value
        // other than these two hides both panels.
        scanNotAvailable.visibility = if (args.scan == ScanError.NOT_AVAILABLE) View.VISIBLE else View.GONE
        scanCodeUnknown.visibility = if (args.scan == ScanError.UNKNOWN_CODE) View.VISIBLE else View.GONE

        // Only the not-available panel has variable texts. If the context is null, the return
        // leaves the method early, so the click listeners below are never attached.
        if (args.scan != ScanError.UNKNOWN_CODE) {
            if (args.redirectUrl == null) {
                val context = context ?: return
                // Both panels hold views of these ids: the lookups are scoped to this panel's container.
                scanNotAvailable.findViewById<Button>(R.id.primaryButton).text = context.getString(R.string.scan_error_button_back)
                scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).message = context.getString(R.string.scan_error_message_no_redirect)
                scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).title = context.getString(R.string.scan_error_title_no_redirect)
            } else {
                val context = context ?: return
                scanNotAvailable.findViewById<Button>(R.id.primaryButton).text = context.getString(R.string.scan_error_button_open)
                scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).message = context.getString(R.string.scan_error_message_redirect)
                scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).title = context.getString(R.string.scan_error_title_redirect)
            }
        }

        // Listeners are attached to both panels whatever is visible, and a hidden panel simply
        // receives no taps.
        scanCodeUnknown.findViewById<Button>(R.id.retryButton).setOnClickListener {
            onRetryClicked(it)
        }
        scanNotAvailable.findViewById<Button>(R.id.primaryButton).setOnClickListener {
            onPrimaryClicked(it)
        }
        scanCodeUnknown.findViewById<Button>(R.id.helpButton).setOnClickListener {
            onFirstHelpClicked(it)
        }
        scanNotAvailable.findViewById<Button>(R.id.helpButton).setOnClickListener {
            onSecondHelpClicked(it)
        }
    }

    override fun createViewModel(): ScanErrorViewModel { return ViewModelProvider(this, viewModelFactory).get(ScanErrorViewModel::class.java) }

    companion object

}
