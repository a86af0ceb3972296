/*
 * Lets a user edit a profile's first name, last name, job and company and change its picture,
 * saving each change as a draft through the injected communicator. Debounced text edits,
 * navigation clicks and picture changes all go through savePersonDraft. That method saves nothing
 * unless both name inputs are valid, and it merges the field values into the communicator's
 * current profile. The picture flow runs through activity results: a gallery pick or a camera
 * capture (after a permission check) goes to the cropper, whose output is shown and saved as
 * updatedPicture. The camera's target file is kept in tempFile from launch until the result
 * arrives, and it is untracked when the fragment is destroyed.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.PeopleConstants
import com.dravono.apps.feature.people.edit.ProfileCommunicator
import app.people.binding.ProfileEditBinding
import app.tempfiles.TempFileManager
import app.files.FileProviderUriGenerator
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyTextColorState
import app.datetime.hasPermissions
import app.datetime.loadImage
import theme.ColorScheme
import util.nullIfBlank
import validation.LengthRangeValidator
import com.yalantis.ucrop.UCrop
import logging.Logger
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * The navigation button labels come from the arguments set in newInstance. The presenter, when
 * set, is told of next and previous clicks before the draft is saved.
 */
internal class EditGeneralInfoFragment : DefaultStateFragment(), HasPresenter {
    @Inject lateinit var communicator: ProfileCommunicator
    @Inject lateinit var tmpFileManager: TempFileManager
    @Inject lateinit var uriGenerator: FileProviderUriGenerator

    /**
     * Set by launchCamera and read when the camera result arrives; it is not written to any saved
     * state here.
     */
    private var tempFile: File? = null
    /**
     * The same array is checked before launching the camera and requested with request code 0,
     * which onRequestPermissionsResult matches.
     */
    private val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private var presenter: EditCustomFieldsPresenter? = null

    override fun setPresenter(presenter: EditCustomFieldsPresenter?) {
        this.presenter = presenter
    }


    /**
     * Assigned in onCreateView, so nothing may read it before the view is inflated.
     */
    private var binding: ProfileEditBinding by viewBinding()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = ProfileEditBinding.inflate(inflater, group, false)

        return binding.root
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.secondButton.applyTextColorState(coloring.primaryColor)
        binding.firstButton.applyTextColorState(coloring.primaryColor)

        with(binding) {
            // These are the same four inputs that get debounced listeners in onViewCreated.
            listOf(secondTextInput, fourthTextInput, thirdTextInput, firstTextInput).forEach {
                it.applyEditTextColoring(coloring)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A non-OK result ends handling for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // The camera case runs before the null check on data because a capture with
            // EXTRA_OUTPUT writes to the file and commonly returns no Intent.
            REQUEST_CODE_CAMERA -> tempFile?.let { cropImage(Uri.fromFile(it)) }
        }
        data ?: return

        when (requestCode) {
            REQUEST_CODE_CROP -> showCroppedImage(UCrop.getOutput(data))
            // A pick result without a URI is dropped silently.
            REQUEST_CODE_PICK_IMAGE -> cropImage(data.data ?: return)
        }
    }

    override fun onDestroy() {
        tempFile?.let {
            tmpFileManager.untrackFile(it)
        }
        tmpFileManager.deleteStaleFiles()
        super.onDestroy()
    }

    private fun pickFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // launchCameraIfPermitted checks again, so a denial ends the flow with no message.
            0 -> launchCameraIfPermitted()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding) {
            // Only these two inputs get validators, and isValid checks only them, so job and
            // company never block a save.
            secondTextInput.validator = LengthRangeValidator(3)
            fourthTextInput.validator = LengthRangeValidator(3)

            // A missing or null label (newInstance turns blank labels into null) hides the button.
            val nextPage = requireArguments().getString(KEY_NEXT_PAGE)
            secondButton.text = nextPage
            secondButton.visibility = if (nextPage != null) View.VISIBLE else View.GONE
            secondButton.setOnClickListener {
                // The presenter is notified even when the save that follows is skipped by isValid.
                presenter?.onNextClicked()
                savePersonDraft()
            }

            val prevPage = requireArguments().getString(KEY_PREV_PAGE)
            firstButton.text = prevPage
            firstButton.visibility = if (prevPage != null) View.VISIBLE else View.GONE
            firstButton.setOnClickListener {
                presenter?.onPrevClicked()
                savePersonDraft()
            }

            // Fields are filled before the text listeners are attached, so the initial text does
            // not trigger a draft save.
            populateFields()

            listOf(secondTextInput, fourthTextInput, thirdTextInput, firstTextInput).forEach {
                it.addDebouncedTextListener(1000L) {
                    savePersonDraft()
                }
            }

            // The fab and the avatar both open the same source dialog.
            listOf(fab, avatarView).forEach {
                it.setOnClickListener { v ->
                    showImageSourceDialog(v)
                }
            }
        }
    }

    private fun populateFields() = with(binding) {
        val profile = communicator.currentProfile

        secondTextInput.setText(profile.firstName)
        fourthTextInput.setText(profile.lastName)
        thirdTextInput.setText(profile.job)
        firstTextInput.setText(profile.company)

        // With an empty first name, firstOrNull() is null and the label stays empty.
        labelView.text = profile.firstName.firstOrNull()?.toString().orEmpty()

        // Only imageUrl is checked here, while savePersonDraft also counts updatedPicture when it
        // decides these views' visibility.
        labelView.visibility = if (profile.imageUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        fab.visibility = if (profile.imageUrl.isNullOrEmpty()) View.VISIBLE else View.GONE

        avatarView.loadImage(profile.imageUrl)
    }

    /**
     * True only when both name inputs report that they are currently valid.
     */
    fun isValid(): Boolean = with(binding) {
        secondTextInput.isCurrentlyValid() &&
                fourthTextInput.isCurrentlyValid()
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        try {
            // The file is recorded before launch, so tempFile stays set even if no camera activity
            // is found. Both failures are only logged.
            val file = tmpFileManager.createTempPictureFile(".jpg")
            tempFile = file
            val photoUri: Uri = uriGenerator.generateUri(requireContext(), file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        } catch (ex: IOException) {
            Logger.d(ex, "Error creating temp file!")
        } catch (ex: ActivityNotFoundException) {
            Logger.d(ex, "no image capture activity available")
        }
    }

    private fun launchCameraIfPermitted() {
        if (hasPermissions()) {
            launchCamera()
        }
    }

    /**
     * Example: with clearImage true, imageUrl and updatedPicture are both null, noImage is true,
     * and the letter label and fab show. With imageUri set, updatedPicture takes it, so noImage is
     * false even when imageUrl is empty. With neither, the existing values are kept.
     */
    private fun savePersonDraft(imageUri: Uri? = null, clearImage: Boolean = false) {
        if (!isValid()) return

        with(binding) {
            val existingProfile = communicator.currentProfile

            // When clearImage is true we won't show an image any longer.
            val imageUrl = if (clearImage) null else existingProfile.imageUrl
            val updatedPicture = if (clearImage) null else imageUri ?: existingProfile.updatedPicture
            val noImage = imageUrl.isNullOrEmpty() && updatedPicture == null

            labelView.visibility = if (noImage) View.VISIBLE else View.GONE
            fab.visibility = if (noImage) View.VISIBLE else View.GONE

            // Names stay as possibly empty strings, while blank job or company become null.
            val firstName = secondTextInput.text?.toString().orEmpty()
            val lastName = fourthTextInput.text?.toString().orEmpty()
            val title = thirdTextInput.text?.toString().nullIfBlank()
            val company = firstTextInput.text?.toString().nullIfBlank()

            val editableProfile = existingProfile.copy(firstName = firstName, lastName = lastName, imageUrl = imageUrl,
                job = title, company = company,
                updatedPicture = updatedPicture)
            communicator.updateProfile(editableProfile)
        }
    }

    private fun hasPermissions(): Boolean {
        // Returns false when the fragment is not attached.
        val context: Context = context ?: return false
        return context.hasPermissions(*permissions)
    }

    private fun showImageSourceDialog(view: View) {

        // This is true when the profile has an imageUrl, and only then is the clear option
        // offered.
        val isPhotoEmpty = !communicator.currentProfile.imageUrl.isNullOrEmpty()
        val imageOptions: Array<String>
        if (isPhotoEmpty) {
            imageOptions = arrayOf(getString(PeopleConstants.galleryLabel), getString(PeopleConstants.cameraLabel),
                    getString(PeopleConstants.clearLabel))
        } else {
            imageOptions = arrayOf(getString(PeopleConstants.galleryLabel), getString(PeopleConstants.cameraLabel))
        }

        StyledAlertDialogBuilder(view.context)
                .setItems(imageOptions) { _, which ->
                    when (which) {
                        0 -> pickFromGallery()

                        1 -> startCameraFlow()

                        2 -> clearImage()
                    }
                }.show()
    }

    private fun cropImage(oldPath: Uri) {
        // Does nothing when the fragment is detached.
        val context: Context = context ?: return
        val options: UCrop.Options = UCrop.Options()
        options.setToolbarColor(appColoringManager.getColoring().primaryColor)
        options.setCircleDimmedLayer(true)
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // The output is a 1:1 square no larger than 1024 by 1024, and free-style cropping is off.
        options.withMaxResultSize(1024, 1024)
        options.setFreeStyleCropEnabled(false)

        // The output always goes to this one cache file, so each crop overwrites the last one.
        val croppedPath = File(context.cacheDir, "dravono_profile.png")
        val path = Uri.fromFile(croppedPath)
        UCrop.of(oldPath, path)
                .withOptions(options)
                .withAspectRatio(1f, 1f).let { startActivityForResult(it.getIntent(context), REQUEST_CODE_CROP) }
    }

    private fun startCameraFlow() {
        if (hasPermissions()) {
            launchCamera()
        } else {
            // The camera launch resumes in onRequestPermissionsResult once the user answers.
            requestCameraPermissions()
        }
    }

    private fun clearImage() {
        // The avatar is cleared before the save, so the view changes even if invalid names make
        // the save skip.
        binding.avatarView.setImageResource(0)
        savePersonDraft(clearImage = true)
    }

    private fun showCroppedImage(imageUri: Uri?) {
        // A missing crop output ends handling here.
        if (imageUri == null) return

        // ImageView skips reloading when setImageURI gets the URI it already shows, and every crop
        // writes to the same file, so this reset forces the new image to load.
        binding.avatarView.setImageDrawable(null)
        binding.avatarView.setImageURI(imageUri)

        savePersonDraft(imageUri = imageUri)
    }

    private fun requestCameraPermissions() {
        requestPermissions(permissions, 0)
    }

    companion object {
        private const val KEY_NEXT_PAGE = "next_page"
        private const val KEY_PREV_PAGE = "prev_page"

        /**
         * These codes tell apart the camera, gallery and crop results in onActivityResult.
         */
        private const val REQUEST_CODE_CAMERA = 1
        private const val REQUEST_CODE_PICK_IMAGE = 79
        private const val REQUEST_CODE_CROP = 123

        fun newInstance(prevPage: String?, nextPage: String?) = EditGeneralInfoFragment().apply {
            // Blank labels are stored as null so that onViewCreated hides the matching button.
            arguments = bundleOf(
                KEY_PREV_PAGE to prevPage.nullIfBlank(),
                KEY_NEXT_PAGE to nextPage.nullIfBlank()
            )
        }
    }
}
