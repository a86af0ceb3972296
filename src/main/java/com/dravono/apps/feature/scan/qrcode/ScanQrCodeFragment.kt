/*
 * Shows a live back-camera preview, feeds its frames to a barcode analyzer and hands each decoded
 * string to ScanQrCodeViewModel, then reacts to the view states the view model posts. On every
 * resume it turns the torch flag off, checks permissions and either binds the camera or asks for
 * permission once; the permission callback can also bind it. A handled result stops frame analysis
 * and opens the matching screen or dialog, and analysis restarts only when the camera is bound
 * again on a later resume. It also runs a one-time hint overlay and a torch toggle tinted by the
 * screen's color scheme.
 */
package com.dravono.apps.feature.scan.qrcode

import android.Manifest
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.datetime.applyTextColorState
import app.datetime.hasPermissions
import app.datetime.showToast
import app.datetime.showToastRes
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.scan.base.EventPersonResult
import com.dravono.apps.feature.scan.base.OfflineResult
import com.dravono.apps.feature.scan.base.PersonResult
import com.dravono.apps.feature.scan.base.ScanDirections
import com.dravono.apps.feature.scan.base.ScanNotAvailable
import com.dravono.apps.feature.scan.base.ScanResult
import com.dravono.apps.feature.scan.base.UnknownCodeError
import com.dravono.apps.feature.scan.base.UrlResult
import com.dravono.apps.feature.scan.dialog.ScanError
import app.routing.NavigationIntentFactory
import common.R
import listeners.BarcodeAnalyzer
import theme.ColorScheme

class ScanQrCodeFragment : BaseStateFragment<QrCodeViewState, ScanQrCodeViewModel>(), BarcodeAnalyzer.ScanCallbacks {

    companion object {

        private const val KEY_EVENT_NAME = "event_name"

        /**
         * The event name may be null; it is stored under KEY_EVENT_NAME and only read back when a
         * scan error dialog is opened.
         */
        fun newInstance(eventName: String?) =
            ScanQrCodeFragment().apply {
                arguments = bundleOf(KEY_EVENT_NAME to eventName)
            }
    }

    /**
     * Torch state shown by fab_flash; reset to off on every resume.
     */
    private var flashEnabled = false

    /**
     * Kept from applyColoring so the flash button can use the scheme's primary color when on;
     * while null the accent color is used instead.
     */
    private var colorScheme: ColorScheme? = null

    private var cameraProvider: ProcessCameraProvider? = null

    private var imageAnalysis: ImageAnalysis? = null

    private var cameraController: Camera? = null

    /**
     * Set on the first permission request so that later resumes without permission do not ask
     * again.
     */
    private var permissionsRequested = false

    lateinit var navigator: NavigationIntentFactory

    lateinit var preferenceManager: PreferencesManager

    /**
     * Receives frames from imageAnalysis and reports back through onBarcodeScanned and onScanError
     * on this fragment.
     */
    private val qrCodeAnalyzer = BarcodeAnalyzer(this)

    /**
     * requireArguments throws if the fragment was built without an arguments bundle, so instances
     * are expected to come from newInstance.
     */
    private val eventName by lazy {
        requireArguments().getString(KEY_EVENT_NAME)
    }

    /**
     * One dialog instance is reused for every loading phase; renderContent shows it, and both
     * result handling and error states dismiss it.
     */
    private val loadingDialog by lazy {
        MessageDialogFragment.Factory.newInstance(
            titleRes = R.string.qr_code_scan_error_title,
            messageRes = R.string.scan_loading_message
        )
    }

    /**
     * From Android Q up only the camera is listed; older versions also list both external storage
     * permissions, and all listed ones must be held before the camera starts.
     */
    private val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.CAMERA)
    } else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private fun hasPermissions() = requireContext().hasPermissions(*requiredPermissions)

    override fun createViewModel(): ScanQrCodeViewModel =
        ViewModelProvider(this, viewModelFactory)[ScanQrCodeViewModel::class.java]

    /**
     * Order matters: a result is handled and then cleared at once, so the follow-up state does not
     * navigate a second time. Example: a state with a UrlResult opens the link, then the state
     * posted by clearState has a null result and only passes through the message and loading
     * checks.
     */
    override fun renderContent(state: QrCodeViewState) {
        state.result?.let {
            handleScanResult(it)
            viewModel.clearState()
        }
        state.successMessage?.let { requireContext().showToast(it) }
        if (state.errorMessage != null) loadingDialog.dismiss()
        if (state.isLoading) loadingDialog.show(childFragmentManager, null)
    }

    /**
     * Scan errors carry the raw content and the event name into the error dialog; only
     * ScanNotAvailable also passes a redirect URL, while UnknownCodeError passes null.
     */
    private fun handleScanResult(result: ScanResult) {
        loadingDialog.dismiss()
        // Stop analyzing frames once a result is being handled
        imageAnalysis?.clearAnalyzer()
        when (result) {
            is OfflineResult ->
                findNavController().navigate(
                    ScanDirections.actionToOfflineDialog(result.code)
                )
            is PersonResult ->
                requireContext().let { startActivity(navigator.createUserIntent(it, result.userId)) }
            is EventPersonResult ->
                requireContext().let { startActivity(navigator.createUserDetailIntent(it, result.eventPerson)) }
            is UrlResult ->
                context?.let { context ->
                    startActivity(navigator.createMainUriIntent(context, Uri.parse(result.url)))
                }
            is ScanNotAvailable ->
                findNavController().navigate(
                    ScanDirections.actionToScanError(
                        ScanError.NOT_AVAILABLE,
                        redirectUrl = result.redirectUrl,
                        scanContent = result.content,
                        eventName = eventName
                    )
                )
            is UnknownCodeError -> findNavController().navigate(
                ScanDirections.actionToScanError(
                    ScanError.UNKNOWN_CODE,
                    redirectUrl = null,
                    scanContent = result.content,
                    eventName = eventName
                )
            )
        }
    }

    /**
     * Called by the analyzer when a frame cannot be processed; shows a generic error toast and
     * leaves the analyzer attached.
     */
    override fun onScanError() = requireContext().showToastRes(R.string.s_generic_error_message)

    override fun onBarcodeScanned(content: String) {
        viewModel.onCodeScanned(content)
    }

    /**
     * Besides tinting the scan views, stores the scheme for updateFlashButton; requireView means
     * this must run after the view exists.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        colorScheme = coloring
        requireView().run {
            findViewById<View>(R.id.v_scan_input).setBackgroundColor(coloring.primaryColor)
            findViewById<TextView>(R.id.tv_scan_input).setTextColor(coloring.primaryColor)
            findViewById<ButtonUnderlined>(R.id.gotIt).applyTextColorState(coloring.primaryColor)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.f_qr_code_scan, container, false)

    /**
     * The provider arrives asynchronously; the listener runs on the main thread, stores the
     * provider and only then binds the use cases.
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener(
            {
                // Used to bind the lifecycle of cameras to the lifecycle owner
                cameraProvider = cameraProviderFuture.get()

                bindCameraUseCases()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun bindCameraUseCases() {
        // Select back camera as a default
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        val preview = Preview.Builder().build()

        // The analyzer runs on the main executor, so scan callbacks and the view model calls they
        // trigger start on the main thread. A new ImageAnalysis is built on every bind, which
        // reattaches the analyzer that handleScanResult cleared.
        imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(0).build().also {
            it.setAnalyzer(
                ContextCompat.getMainExecutor(requireContext()),
                qrCodeAnalyzer
            )
        }

        // Unbinding first keeps the repeated binds from each resume from stacking use cases on the
        // same lifecycle.
        cameraProvider?.unbindAll()
        // The returned Camera is kept so the flash button can switch the torch; it stays null
        // until the first bind.
        cameraController = cameraProvider?.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            imageAnalysis
        )

        // The preview starts drawing into vf_scan_input once it has this surface provider.
        preview.setSurfaceProvider(
            requireView().findViewById<PreviewView>(R.id.vf_scan_input).surfaceProvider
        )
    }

    /**
     * Starts the camera only if every required permission is now held, judged by a fresh check
     * rather than the grant results of this request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (hasPermissions()) startCamera()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun requestPermissions() {
        permissionsRequested = true
        // Request code 0 is used; onRequestPermissionsResult does not look at the code.
        ActivityCompat.requestPermissions(requireActivity(), requiredPermissions, 0)
    }

    /**
     * Every resume turns the torch flag off and redraws the button before the camera is bound
     * again. If permissions are missing and were already requested once, nothing starts and the
     * preview stays empty.
     */
    override fun onResume() {
        super.onResume()
        flashEnabled = false
        updateFlashButton(flashEnabled)
        when {
            hasPermissions() -> startCamera()
            !permissionsRequested -> requestPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateFlashButton(flashEnabled)

        // Flips the flag, updates the icon and asks the bound camera to match; before any bind
        // cameraController is null and only the icon changes.
        requireView().findViewById<FloatingActionButton>(R.id.fab_flash).setOnClickListener {
            flashEnabled = !flashEnabled
            updateFlashButton(flashEnabled)
            cameraController?.cameraControl?.enableTorch(flashEnabled)
        }

        // The hint stays visible on each view creation until the stored preference says it was
        // dismissed.
        requireView().findViewById<View>(R.id.hint).visibility =
            if (!preferenceManager.alreadyLaunchedQrScanHint) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tv_scan_input).text = getString(R.string.scan_content_less_text)
        requireView().findViewById<TextView>(R.id.tv_hint_text).text = getString(R.string.scan_hint_text)

        // Animates the hide when the root is a ViewGroup and saves the flag so the hint stays
        // hidden on later visits.
        requireView().findViewById<ButtonUnderlined>(R.id.gotIt).setOnClickListener {
            (view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
            preferenceManager.alreadyLaunchedQrScanHint = true
            requireView().findViewById<View>(R.id.hint).visibility = View.GONE
        }
    }

    /**
     * On: flash-on icon tinted with the scheme's primary color, or the accent color before
     * applyColoring has run. Off: flash-off icon tinted black.
     */
    private fun updateFlashButton(enabled: Boolean) {
        if (enabled) {
            val activeColor = colorScheme?.primaryColor ?: ContextCompat.getColor(requireContext(), R.color.accent)
            requireView().findViewById<FloatingActionButton>(R.id.fab_flash).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.vic_flash_on)
            )
            requireView().findViewById<FloatingActionButton>(R.id.fab_flash).imageTintList =
                ColorStateList.valueOf(activeColor)
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_flash).setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.vic_flash_off)
            )
            requireView().findViewById<FloatingActionButton>(R.id.fab_flash).imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black))
        }
    }
}
