/*
 * Shows a back-camera preview for photographing a card, or lets the user pick an image from the
 * gallery; either way, the image URI and the event id from the arguments are passed to the crop
 * destination. On each resume, the fragment checks permissions and asks for them at most once.
 * Once they are granted, it asks CameraX for the provider, and when that is ready, startCamera
 * binds preview and capture to this fragment's lifecycle. The flash state lives in flashOn, which
 * is reset on every resume and mirrored in both the button icon and the capture flash mode. A
 * one-time hint overlay stays visible until it is dismissed, and the dismissal is stored in
 * preferences.
 */
package com.dravono.apps.feature.scan.card

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager

import app.datetime.applyTextColorState
import app.datetime.hasPermissions
import app.datetime.toColorStateList

import com.google.common.util.concurrent.ListenableFuture
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.feature.scan.base.ScanDirections

import app.dateformat.DatePattern.DATETIME_FULL
import app.dateformat.DateFormatter
import util.ProtoDefaults
import logging.Logger
import resources.R
import theme.ColorScheme

import java.io.File
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_card_scan.*

class CardScanFragment : DefaultStateFragment() {

    companion object {
        /**
         * A null event id is stored as null and read back as null by eventId.
         */
        fun newInstance(eventId: String?): CardScanFragment = CardScanFragment().apply {
            arguments = bundleOf("event_id" to eventId)
        }
    }

    @Inject
    lateinit var simpleDateFormatter: DateFormatter

    @Inject
    lateinit var preferenceManager: PreferencesManager

    // From Q (API 29) on, only the camera permission is requested; older versions also request
    // external storage read and write.
    private val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.CAMERA)
    } else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    // Lazy, so the arguments are read on first use rather than at construction; requireArguments
    // throws if none were set, and newInstance always sets them.
    private val eventId: String? by lazy { requireArguments().getString("event_id") }

    // Stays null until applyColoring runs, and updateFlashButton then falls back to the primary
    // color resource.
    private var appliedColoring: ColorScheme? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var flashOn: Boolean = false
    // Keeps the permission dialog to one launch per fragment instance, so a denial does not
    // trigger a new prompt on every resume.
    private var permissionsRequested = false
    // Assigned only after a photo is saved or a gallery image is picked, right before the fragment
    // navigates to crop.
    private lateinit var cardUri: Uri

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        this.appliedColoring = coloring
        camera_permission.imageTintList = coloring.primaryColor.toColorStateList()
        camera_permission_background.setBackgroundColor(coloring.primaryColor)
        card_scan_hint_title.setTextColor(coloring.primaryColor)
        gotIt.applyTextColorState(coloring.primaryColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = layoutInflater.inflate(
        R.layout.fragment_card_scan,
        container,
        false
    )

    // Ignores the request code and rechecks the whole permission set, starting the camera only
    // once everything is granted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (hasCameraPermissions()) {
            requestCameraProvider()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Flash always starts off after a resume, and startCamera reads this flag when it rebuilds
        // ImageCapture, so the icon and the capture mode stay in step.
        flashOn = false
        updateFlashButton(flashOn)

        if (hasCameraPermissions()) {
            requestCameraProvider()
        } else if (!permissionsRequested) {
            permissionsRequested = true
            requestPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateFlashButton(flashOn)
        flash_button.setOnClickListener { toggleFlash(it) }
        image_picker_button.setOnClickListener { onPickImageClick(it) }
        capture_button.setOnClickListener { onCaptureClick(it) }
        // On devices without a flash unit the button is disabled, but it still shows the icon for
        // flashOn.
        flash_button.isEnabled = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // The hint stays visible until it has been dismissed once, as recorded in preferences.
        hint.isVisible = !preferenceManager.alreadyLaunchedCardScanHint
        card_scan_hint_title.text = getString(R.string.scan_option_card_title)
        card_scan_hint_description.text = getString(R.string.scan_option_card_description)
        gotIt.setOnClickListener { onHintDismissed(view, it) }
    }

    private fun toggleFlash(view: View) {
        flashOn = !flashOn
        updateFlashButton(flashOn)
        // Null until the camera is bound; toggling before that only flips the flag, which
        // startCamera then applies when it builds the capture.
        imageCapture?.flashMode =
            if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
    }

    private fun onPickImageClick(view: View) {
        openGallery()
    }

    private fun onCaptureClick(view: View) {
        takePhoto()
    }

    // Starting a delayed transition on the root makes the hint hide with an animation; the
    // preference is written so the hint is not shown again.
    private fun onHintDismissed(rootView: View, view: View) {
        (rootView as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        preferenceManager.alreadyLaunchedCardScanHint = true
        hint.isGone = true
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The request code 79 must match the branch in onActivityResult, or the picked image is
        // ignored.
        startActivityForResult(intent, 79)
    }

    // The listener runs on the main executor after the future completes, so onCameraProviderReady
    // can call get without blocking and can touch views.
    private fun requestCameraProvider() {
        ProcessCameraProvider.getInstance(requireContext())
            .apply {
                addListener(
                    {
                        onCameraProviderReady(this)
                    },
                    ContextCompat.getMainExecutor(requireContext())
                )
            }
    }

    private fun requestPermissions() = ActivityCompat.requestPermissions(
        requireActivity(),
        requiredPermissions,
        0
    )

    private fun hasCameraPermissions() = requireContext().hasPermissions(*requiredPermissions)

    // Runs again on every resume with permissions and on every permission result, each time
    // building fresh use cases.
    private fun startCamera() {
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val preview = Preview.Builder().build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(
                if (flashOn) {
                    ImageCapture.FLASH_MODE_ON
                } else {
                    ImageCapture.FLASH_MODE_OFF
                }
            )
            .build()

        // Unbind all use cases before rebinding them.
        cameraProvider?.unbindAll()
        // Binding to this fragment's lifecycle lets CameraX open and close the camera with it;
        // camera stays null if the provider is null.
        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        // The local preview use case shadows the preview view from the layout, so this.preview
        // refers to the view whose surface receives frames.
        preview.setSurfaceProvider(this.preview.surfaceProvider)
    }

    private fun takePhoto() {
        // Does nothing until startCamera has built the capture use case.
        val imageCapture = imageCapture ?: return
        // Saved in the app's external Pictures directory under a name made by formatting
        // ProtoDefaults().defaultInstanceT() with DATETIME_FULL and adding ".jpg".
        val photoFile = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            simpleDateFormatter.formatWithFormat(ProtoDefaults().defaultInstanceT(), DATETIME_FULL) + ".jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    // The callback runs on the main executor, so navigation happens on the UI
                    // thread; the same URI string is passed as both crop arguments.
                    cardUri = Uri.fromFile(photoFile)
                    findNavController().navigate(
                        ScanDirections.actionToCrop(
                            cardUri.toString(),
                            eventId,
                            cardUri.toString()
                        )
                    )
                    Logger.info("Image is successfully saved, saved URI:: $cardUri")
                }

                override fun onError(exception: ImageCaptureException) {
                    // A failure is only logged, and the user stays on the preview.
                    Logger.error(exception, "Photo capture failed: ${exception.message}")
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)

        // A cancelled pick returns here and leaves cardUri as it was.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            79 -> {
                // Returns without navigating if the picker gave no data URI.
                cardUri = result?.data ?: return
                findNavController().navigate(ScanDirections.actionToCrop(cardUri.toString(), eventId, cardUri.toString()))
            }
            else -> { /* Nothing */ }
        }
    }

    private fun updateFlashButton(on: Boolean) {
        if (on) {
            // When on, the icon uses the applied scheme's primary color, or the resource color
            // before any scheme; when off, it is tinted white.
            val color = appliedColoring?.primaryColor ?: ContextCompat.getColor(requireContext(), R.color.primary)
            flash_button.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_on))
            flash_button.imageTintList = ColorStateList.valueOf(color)
        } else {
            flash_button.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off))
            flash_button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    private fun onCameraProviderReady(future: ListenableFuture<ProcessCameraProvider>) {
        cameraProvider = future.get()
        startCamera()
    }
}
