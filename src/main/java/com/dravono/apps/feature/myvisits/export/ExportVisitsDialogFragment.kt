/*
 * Bottom sheet that exports the visits of one event in two ways, each ending in a download queued
 * through DownloadEnqueuer. The download and share buttons only ask the view model for work. The
 * results come back as URLs in ExportMyVisitsViewState, and onRenderState queues a download for
 * each URL present, shows a toast and closes the sheet. setup runs in onAttach, so the view model
 * holds the event id before any button can be pressed.
 */
package com.dravono.apps.feature.myvisits.export

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dravono.apps.core.ui.base.BaseFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.myvisits.R
import databinding.FragmentExportMyvisitBinding
import app.datetime.showToastRes
import app.platform.DownloadEnqueuer

class ExportVisitsDialogFragment : BaseFragment<ExportMyVisitsViewState, MyVisitsExportViewModel>() {

    companion object {
        fun newInstance(eventId: String, eventName: String): ExportVisitsDialogFragment {
            return ExportVisitsDialogFragment().apply {
                arguments = bundleOf("event_id" to eventId, "event_name" to eventName)
            }
        }
    }

    /**
     * Both arguments come from newInstance; the !! throws if a key is missing.
     */
    private val eventId by lazy {
        requireArguments().getString("event_id")!!
    }
    private val eventName by lazy {
        requireArguments().getString("event_name")!!
    }
    /**
     * Must be set before a state carrying a URL is rendered, or onRenderState throws.
     */
    lateinit var downloadManager: DownloadEnqueuer

    /**
     * Assigned in onCreateView, so it may only be read after that point, as onViewCreated does.
     */
    private var binding: FragmentExportMyvisitBinding by viewBinding()

    override fun createViewModel(): MyVisitsExportViewModel {
        return ViewModelProviders.of(this, viewModelFactory)
            .get(MyVisitsExportViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setup(eventId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a BottomSheetDialog makes the content appear as a bottom sheet.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentExportMyvisitBinding.inflate(inflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_FRAME, 0)
        // Runs in onStart, when the dialog and its window exist; it clears the background of the
        // sheet container and stretches the window to the full screen.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            exportVisitsCloseButton.setOnClickListener(::onCancelClicked)
            exportVisitsDownload.setOnClickListener(::onDownloadClicked)
            exportVisitsShare.setOnClickListener(::onShareClicked)
        }
    }

    override fun onRenderState(state: ExportMyVisitsViewState) {
        // The calendar branch and the PDF branch are independent, so a state with both URLs queues
        // two downloads.
        state.calendarUrl?.let { downloadUrl ->
            downloadManager.enqueueDownload(
                url = downloadUrl,
                title = getString(R.string.my_visits_export_download_started)
            )
            context?.showToastRes(R.string.my_visits_export_download_started, Toast.LENGTH_LONG)
            dialog?.dismiss()
        }
        state.myVisitsPdfUrl?.let { shareUrl ->
            val description = getString(R.string.my_visits_export_download_description).format(eventName)
            downloadManager.enqueueDownload(
                url = shareUrl,
                title = description
            )
            context?.showToastRes(R.string.my_visits_export_download_started, Toast.LENGTH_LONG)
            dialog?.dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }

    /**
     * Both flags are fixed to true, so each request includes cancelled visits and asks for
     * upcoming ones only.
     */
    private fun onDownloadClicked(view: View) {
        // Both export options are always on.

        val visitsOption = true
        val metadataOption = true
        viewModel.loadMyVisits(
            includeCancelled = visitsOption,
            upcomingOnly = metadataOption
        )
    }

    private fun onShareClicked(view: View) {
        // The PDF link arrives later as myVisitsPdfUrl and is handled in onRenderState.
        viewModel.exportMyVisitsPdf()

    }
}
