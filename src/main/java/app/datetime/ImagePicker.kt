/*
 * Gets one image from the gallery or the camera, can crop it to a square with UCrop, and hands the
 * resulting Uri to a Listener. The host fragment starts a flow with pickImage or takePhoto, and it
 * must forward its onActivityResult and onRequestPermissionsResult calls here, because every step
 * comes back through them, told apart by the companion's request codes. A camera capture writes
 * into tempFile until its result arrives, and cropEnabled decides whether the Uri goes through the
 * crop screen.
 */
package app.datetime

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import theme.ColoringManager
import app.files.FileProviderUriGenerator
import logging.Logger
import app.tempfiles.TempFileManager
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException

class ImagePicker(

    private val context: Context,
    private val uriGenerator: FileProviderUriGenerator,
    private val appColoringManager: ColoringManager,
    private val tmpFileManager: TempFileManager,
) {
    private var resultListener: Listener? = null

    /**
     * Set by startCamera and read back when the camera result arrives. A newer capture replaces
     * it.
     */
    private var tempFile: File? = null

    private var cropEnabled: Boolean = true

    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, a cancelled picker included, reports an error whatever
        // the request code. With no listener set, errors and results are dropped.
        if (resultCode != Activity.RESULT_OK) {
            resultListener?.onError(IllegalStateException("Activity returned error code: " + resultCode))
            return
        }
        //There is no real check if the photo taken with camera was saved successfully
        //but you can check for the initial ImageCapture
        if (requestCode == GOTO_CAMERA_CODE) {
            // The camera writes into the file passed as EXTRA_OUTPUT, so its result comes from
            // tempFile rather than from data. This branch does not return, but nothing below acts
            // on the camera code.
            val outputImageUri = tempFileUri
            if (outputImageUri != null) {
                cropImage(fragment, outputImageUri)
            } else {
                resultListener?.onError(IllegalStateException("Output file is null!"))
            }
        }

        if (data == null) {
            return
        }

        when (requestCode) {
            GOTO_GALLERY_CODE -> {
                val fileURI = data.data
                if (fileURI != null) {
                    cropImage(fragment, fileURI)
                } else {
                    resultListener?.onError(IllegalStateException("Intent doesn't contain any file information!"))
                }
            }
            CROP_CODE -> {
                // UCrop puts the destination Uri into the result intent. If it is missing,
                // deliverResult reports an error.
                val resultUri = UCrop.getOutput(data)
                deliverResult(resultUri)
            }
        }
    }

    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray,
    ) {
        // The request code and the grant arrays are not read. Permissions are checked again, so
        // any permission result leads either to the camera or to an error.
        if (hasCameraPermissions()) {
            startCamera(fragment)
        } else {
            resultListener?.onError(IllegalStateException("User didn't grant required permissions"))
        }
    }

    fun pickImage(fragment: Fragment) {
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        fragment.startActivityForResult(galleryIntent, GOTO_GALLERY_CODE)
    }

    fun setListener(listener: Listener?) {
        resultListener = listener
    }

    fun setCropEnabled(enabled: Boolean) {
        cropEnabled = enabled
    }

    /**
     * Opens the camera at once when the required permissions are held. Otherwise it asks for them,
     * and the capture continues from onRequestPermissionsResult.
     */
    fun takePhoto(fragment: Fragment) {
        //TODO: make sure the requesting fragment is attached to the parent activity
        if (hasCameraPermissions()) {
            startCamera(fragment)
        } else {
            requestCameraPermissions(fragment, GOTO_CAMERA_CODE)
        }
    }

    /**
     * Rebuilt from tempFile on every read through the FileProvider generator, so it stays null
     * until startCamera has created a file.
     */
    private val tempFileUri: Uri?
        get() = tempFile?.let { uriGenerator.generateUri(context, it) }

    private fun startCamera(fragment: Fragment) {
        try {
            // An IOException while creating the file reports an error. A missing camera app is
            // only logged, and the listener gets no callback.
            tempFile = tmpFileManager.createTempPictureFile(extension = ".jpg")
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri)
            fragment.startActivityForResult(cameraIntent, GOTO_CAMERA_CODE)
        } catch (e: IOException) {
            Logger.error(e, "Error creating temp file!")
            resultListener?.onError(IllegalStateException("Error capturing the image!", e))
        } catch (e: ActivityNotFoundException) {
            Logger.error(e, "no image capture activity available")
        }
    }

    private fun requestCameraPermissions(fragment: Fragment, requestCode: Int) {
        // Fragment.requestPermissions throws when the fragment is not attached, so this case is
        // reported through the listener instead.
        if (fragment.activity == null) {
            resultListener?.onError(IllegalStateException("Fragment not attached to activity"))
            return
        }
        fragment.requestPermissions(requiredPermissions, requestCode)
    }

    private fun hasCameraPermissions(): Boolean {
        return context.hasPermissions(*requiredPermissions)
    }

    private fun deliverResult(uri: Uri?) {
        if (uri == null) {
            resultListener?.onError(IllegalStateException("Cropping action didn't attach any file uri"))
            return
        }
        resultListener?.onSuccess(uri)
    }

    private fun cropImage(fragment: Fragment, sourceUri: Uri) {
        if (!cropEnabled) {
            deliverResult(sourceUri)
            return
        }
        val options = UCrop.Options()
        options.setActiveWidgetColor(appColoringManager.getColoring().primaryColor)
        options.setCircleDimmedLayer(true)
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.withMaxResultSize(RESULT_BITMAP_MAX_SIZE, RESULT_BITMAP_MAX_SIZE)
        options.setShowCropGrid(false)

        // Every crop writes to a new temp JPEG. The 1:1 aspect ratio and the 1024 pixel limit give
        // a square result of at most 1024x1024.
        val destinationUri =
            Uri.fromFile(tmpFileManager.createTempPictureFile(extension = ".jpg"))
        val uCrop = UCrop.of(sourceUri, destinationUri)
        uCrop.withOptions(options)
        uCrop.withAspectRatio(1.0f, 1.0f)
        fragment.startActivityForResult(uCrop.getIntent(context), CROP_CODE)
    }


    interface Listener {
        fun onSuccess(uri: Uri)

        fun onError(exception: Exception)
    }

    companion object {
        /**
         * These codes must differ from each other and from any other code the host fragment uses,
         * because onActivityResult routes by them.
         */
        private const val GOTO_GALLERY_CODE = 242
        private const val GOTO_CAMERA_CODE = 241
        private const val CROP_CODE = 243

        // Maximum width and height of the cropped bitmap
        private const val RESULT_BITMAP_MAX_SIZE = 1024

        private val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
