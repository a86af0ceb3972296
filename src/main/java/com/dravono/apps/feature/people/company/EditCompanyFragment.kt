/*
 * Shows a company profile for editing and saves it automatically: text edits, spinner choices, tag
 * changes and a new or removed logo each build a fresh Company from the screen and pass it to the
 * view model. The company comes from the navigation arguments, or is a new empty one, and is
 * written into the views once by bindCompany. View states coming back through renderContent drive
 * a blocking dialog, a retry snackbar, an autosave status line and navigation back to the profile
 * screen. A logo is chosen through the system image picker, cropped to 2:1 by UCrop and stored as
 * a local URI on the view model.
 */
package com.dravono.apps.feature.people.company

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ErrorListener
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentEditCompanyBinding
import com.yalantis.ucrop.UCrop
import app.datetime.addDebouncedTextListener
import app.datetime.getColorCompat
import app.datetime.loadImage
import app.datetime.makeSnackbar
import app.datetime.setSnackbarBackgroundColor
import app.ui.adapter.SpacingItemDecoration
import app.ui.tags.TagAdapter
import util.nullIfBlank
import util.nullIfEmptyCollection
import java.io.File

/**
 * Also listens to both spinners itself, so onItemSelected and onNothingSelected each trigger a
 * save.
 */
class EditCompanyFragment : BaseStateFragment<EditCompanyViewState, EditCompanyViewModel>(), ToolbarProvider,
    AdapterView.OnItemSelectedListener {

    companion object {
        /**
         * Request codes tell apart the two activity results handled in onActivityResult: the
         * picked image and the cropped output.
         */
        private const val IMAGE_PICKER_REQUEST_CODE = 251
        private const val UCROP_REQUEST_CODE = 31
    }

    /**
     * Holds the company's tags; its items are what buildCompany saves, so every add or remove is
     * followed by a save.
     */
    private val tagAdapter = TagAdapter(R.layout.item_tag)
    private var binding: FragmentEditCompanyBinding by viewBinding()
    /**
     * Set while the view state is UI_BLOCKED and cleared on any other state except NAVIGATE_BACK.
     */
    private var loadingDialog: MessageDialogFragment? = null
    /**
     * Kept so a retry snackbar shown for UPDATE_ERROR can be dismissed when a later state arrives.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created in onAttach from the view model and attached to the tag input in onViewCreated, so
     * the view must exist before it is used.
     */
    private lateinit var autocompleteManger: AutocompleteManager
    private lateinit var adapter: SuggestionAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)

        // Runs before any view exists, so bindCompany in onViewCreated already sees the company
        // from the arguments, or a new Company() when none was passed.
        val args = EditCompanyFragmentArgs.fromBundle(requireArguments())
        viewModel.company = args.company ?: Company()

        adapter = SuggestionAdapter(context)

        autocompleteManger = AutocompleteManager(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEditCompanyBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tag input gets the suggestion adapter; picking a suggestion adds it as a tag through
        // onSuggestionClicked.
        autocompleteManger.attach(binding.tags, adapter)
        binding.tags.setAdapter(adapter)
        binding.tags.onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
            onSuggestionClicked(parent, position)
        }

        bindCompany()

        binding.image.setOnClickListener {
            showPhotoOptions()
        }
        binding.addPhotoButton.setOnClickListener {
            showPhotoOptions()
        }
        binding.askUnlinkCompanyButton.setOnClickListener {
            setUnlinkMode(true)
        }
        binding.cancelUnlinkButton.setOnClickListener {
            setUnlinkMode(false)
        }

        binding.tagList.apply {
            addItemDecoration(SpacingItemDecoration(view.context, 8f, 4f, 8f, 4f))
            adapter = tagAdapter
            layoutManager = FlexboxLayoutManager(view.context)
        }

        // Clicking a tag deletes it and saves right away.
        tagAdapter.setItemClickListener { item, _ ->
            tagAdapter.removeItem(item)
            saveCompany()
        }

        binding.askAdminPermissionButton.setOnClickListener {
            contactSupport()
        }

        binding.unlinkButton.setOnClickListener {
            viewModel.leaveCompany()
        }

        // Returns true, consuming the action, when addTag rejects the text, and false when the tag
        // was added.
        binding.tags.setOnEditorActionListener { _, _, _ ->
            return@setOnEditorActionListener addTag(binding.tags.text.toString()).not()
        }

        // Each field saves 800 ms after typing stops, not on every keystroke.
        listOf(binding.nameField, binding.bioField, binding.emailField)
            .forEach { field ->
                field.addDebouncedTextListener(800) {
                    saveCompany()
                }
            }

        // The spinner listeners are set in a later main-thread message, so they are attached only
        // after onViewCreated has returned and bindCompany has made its selections.
        Handler(Looper.getMainLooper()).post {
            listOf(binding.roleSpinner, binding.countrySpinner)
                .forEach { spinner ->
                    spinner.onItemSelectedListener = this
                }

            // Passes a string to the activity's showError, but only when the hosting activity
            // implements ErrorListener.
            activity.let {
                if (it is ErrorListener) {
                    it.showError(getString(R.string.common_my_company))
                }
            }
        }
    }

    private fun onSuggestionClicked(parent: AdapterView<*>?, position: Int) {
        val item = adapter.getItem(position) ?: return
        addTag(item)
    }

    /**
     * Accepts only text longer than two characters that is not already in the list, so "ab" is
     * refused, and "abc" is added once and then refused. On success the input is cleared and the
     * company saved.
     */
    private fun addTag(s: String): Boolean {
        val tag = TextTag(s, followAppColoring = true)
        if (s.length > 2 && !tagAdapter.items.contains(tag)) {
            binding.tags.setText("")
            tagAdapter.addItem(tag)
            saveCompany()
            return true
        }

        return false
    }

    override fun createViewModel(): EditCompanyViewModel {
        return ViewModelProvider(this, viewModelFactory)[EditCompanyViewModel::class.java]
    }

    /**
     * Handles one view state: the first block decides navigation and the loading dialog, the
     * second the error snackbar, and the last the autosave status text.
     */
    override fun renderContent(state: EditCompanyViewState) {
        when (state.state) {
            // Pops back to the profile screen, keeping it on the stack, and returns before any
            // other view is touched.
            EditCompanyViewState.State.NAVIGATE_BACK -> {
                findNavController().popBackStack(R.id.myProfileFragment, false)
                return
            }
            EditCompanyViewState.State.UI_BLOCKED -> {
                // A new dialog is created and shown for each UI_BLOCKED state.
                loadingDialog = MessageDialogFragment.newMinimalInstance()
                loadingDialog?.show(childFragmentManager, null)
            }
            else -> {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }

        // The retry action saves a company built from the current field values, not the one that
        // failed.
        if (state.state == EditCompanyViewState.State.UPDATE_ERROR) {
            val view = view ?: return
            snackbar = view.makeSnackbar(
                R.string.people_connection_fetch_error_title,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.people_button_retry) {
                viewModel.saveCompany(buildCompany())
            }.setSnackbarBackgroundColor(
                view.context.getColorCompat(R.color.people_error_snackbar_background)
            )
            snackbar?.show()
        } else {
            snackbar?.dismiss()
        }

        // The status line is shown only while saving and just after a save; every other state
        // hides it at once.
        binding.statusText.isVisible = state.state in listOf(
            EditCompanyViewState.State.UPDATING,
            EditCompanyViewState.State.UPDATED
        )

        when (state.state) {
            EditCompanyViewState.State.UPDATING -> {
                // Removes any pending hide posted after an earlier UPDATED, so an old timer cannot
                // hide the text during a new save.
                binding.statusText.handler.removeCallbacksAndMessages(null)
                binding.statusText.text = getString(R.string.people_my_profile_autosave)
            }
            EditCompanyViewState.State.UPDATED -> {
                binding.statusText.text = getString(R.string.people_my_profile_autosave_complete)
                binding.statusText.handler.removeCallbacksAndMessages(null)
                // After 3 seconds the status line fades out with a transition on the toolbar.
                binding.statusText.postDelayed({
                    TransitionManager.beginDelayedTransition(binding.toolbarView)
                    binding.statusText.isVisible = false
                }, 3000L)
            }
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.people_add_profile, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The create action is offered only for a company that does not exist yet; choosing it
        // calls createCompany instead of the autosave path.
        menu.findItem(R.id.action_create).isVisible = viewModel.company.exists.not()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        saveCompany()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        saveCompany()
    }

    override fun getToolbar(): Toolbar = binding.toolbarView

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            viewModel.createCompany(buildCompany())
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Opens UCrop on the picked image with a fixed 2:1 frame and JPEG output; the result arrives
     * in onActivityResult under UCROP_REQUEST_CODE.
     */
    private fun startCrop(input: Uri) {
        val context = context ?: return
        val options = UCrop.Options()
        options.setToolbarColor(appColoringManager.getColoring().primaryColor)
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // The largest output of 2048 by 1024 keeps the same 2:1 ratio as the crop frame.
        options.withMaxResultSize(2048, 1024)
        options.setShowCropFrame(true)
        // Every crop writes to the same fixed file name in the app's cache directory.
        val destination = Uri.fromFile(File(context.cacheDir, "dravono_company.png"))
        UCrop.of(input, destination)
            .withOptions(options)
            .withAspectRatio(2f, 1f)
            .let { startActivityForResult(it.getIntent(context), UCROP_REQUEST_CODE) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or crop, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            IMAGE_PICKER_REQUEST_CODE -> {
                val input = data.data ?: return
                startCrop(input)
            }
            UCROP_REQUEST_CODE -> {
                val uri = UCrop.getOutput(data)
                setPhotoUri(uri)
            }
        }
    }

    /**
     * Clears the logo on screen and in the view model; an existing company is saved with no logo,
     * while a new one only has its stored copy replaced.
     */
    private fun removePhoto() {
        val company = viewModel.company.copy(logoUrl = null)
        viewModel.imageUri = null
        binding.image.setImageDrawable(null)
        binding.addPhotoButton.isVisible = true

        if (company.exists) viewModel.updateCompany(company)
        else {
            viewModel.company = company
        }
    }

    /**
     * Opens an email chooser whose subject asks for admin rights and names the current company.
     */
    private fun contactSupport() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null))
        intent.putExtra(Intent.EXTRA_SUBJECT, "I would like to become an admin of ${viewModel.company.name}")
        startActivity(Intent.createChooser(intent, getString(R.string.common_send_email)))
    }

    private fun pickImage() {
        startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            IMAGE_PICKER_REQUEST_CODE
        )
    }

    /**
     * Item 0 of the dialog starts the pick, crop and save flow, and item 1 removes the photo.
     */
    private fun showPhotoOptions() {
        val context = context ?: return

        StyledAlertDialogBuilder(context)
            .setItems(
                arrayOf(getString(R.string.common_choose_photo), getString(R.string.common_remove_photo))
            ) { _, which ->
                when (which) {
                    0 -> {
                        pickImage()
                    }
                    1 -> {
                        removePhoto()
                    }
                }
            }
            .show()
    }

    private fun setPhotoUri(uri: Uri?) {
        // Clear the current image first, then set the new one on the next frame
        binding.image.setImageDrawable(null)
        binding.image.post {
            binding.image.setImageURI(uri)
        }

        // The add button shows only when there is no image, and the save then carries the new URI
        // through the view model.
        viewModel.imageUri = uri
        binding.addPhotoButton.isVisible = uri == null

        saveCompany()
    }

    /**
     * Copies the company into the views once. The fields hold name, website and description in the
     * order shown, the country spinner holds the size and the role spinner holds the industry.
     */
    private fun bindCompany() {
        val company = viewModel.company
        binding.emailField.setText(company.name)
        binding.bioField.setText(company.website)
        binding.nameField.setText(company.description)

        binding.image.let {
            it.loadImage(company.logoUrl)

        }

        tagAdapter.setItems(company.tags.orEmpty())

        // Size is matched by range rather than by text, so a stored "11-50" selects an item "11 -
        // 50" too. When nothing matches, the spinner keeps its current selection.
        company.size?.let { size ->
            parseSizeRange(size)?.let { range ->
                val max = binding.countrySpinner.adapter.count

                if (max > 0) {
                    for (position in 0 until max) {
                        if (parseSizeRange(binding.countrySpinner.adapter.getItem(position).toString()) == range) {
                            binding.countrySpinner.setSelection(position)
                            break
                        }
                    }
                }
            }
        }

        // Industry must equal an item's text exactly; otherwise the selection stays as it is.
        company.industry?.let { industry ->
            val max = binding.roleSpinner.adapter.count

            if (max > 0) {
                for (position in 0 until max) {
                    if (binding.roleSpinner.adapter.getItem(position).toString() == industry) {
                        binding.roleSpinner.setSelection(position)
                        break
                    }
                }
            }
        }

        // A new company hides every admin, unlink and contact control; an admin of an existing one
        // hides only the request for admin rights and its explanation.
        if (company.exists.not()) {
            listOf(
                binding.askAdminPermissionButton, binding.askUnlinkCompanyButton, binding.cancelUnlinkButton,
                binding.unlinkButton, binding.contactSection.root, binding.explanation
            ).forEach {
                it.isVisible = false
            }
        } else if (company.isAdmin) {
            binding.askAdminPermissionButton.isVisible = false
            binding.explanation.isVisible = false
        }

        // The overlay covers the form for anyone who is not an admin, including for a new company.
        binding.overlay.isVisible = !company.isAdmin
        binding.addPhotoButton.isVisible = company.logoUrl == null
    }

    /**
     * Turns a size label into a range: "50" gives 50..50, "11-50" gives 11..50, and "1000+" splits
     * into "1000" and an empty string, so the upper end becomes Int.MAX_VALUE.
     */
    private fun parseSizeRange(s: String): IntRange? {
        val num = s.toIntOrNull()
        if (num != null) return num..num

        val split = s.split('-', '+')

        // More than one separator, as in "1-5+" giving three parts, yields null, as does a left
        // part that is not a number.
        if (split.isEmpty() || split.size > 2) {
            return null
        }

        val left = split.first().trim().toIntOrNull() ?: return null
        val right = split.getOrNull(1)?.trim()?.nullIfBlank()?.toIntOrNull() ?: Int.MAX_VALUE

        return left..right
    }

    private fun saveCompany() {
        viewModel.updateCompany(buildCompany())
    }

    /**
     * Starts from the view model's company, so fields the screen does not edit, such as logoUrl
     * and exists, are kept. Blank texts go through nullIfBlank, and the tag list goes through
     * nullIfEmptyCollection.
     */
    private fun buildCompany(): Company {
        return viewModel.company.copy(
            name = binding.emailField.text?.toString().nullIfBlank(),
            website = binding.bioField.getUrl(true)?.nullIfBlank(),
            description = binding.nameField.text?.toString().nullIfBlank(),
            industry = binding.roleSpinner.selectedItem?.toString(),
            size = binding.countrySpinner.selectedItem?.toString(),
            tags = tagAdapter.items.nullIfEmptyCollection()
        )
    }

    /**
     * Animates the swap between the button that asks to unlink and the pair that cancels or
     * confirms it; nothing happens if the root view is not a ViewGroup.
     */
    private fun setUnlinkMode(enabled: Boolean) {
        val scene = view as? ViewGroup ?: return
        TransitionManager.beginDelayedTransition(scene)
        binding.askUnlinkCompanyButton.isVisible = enabled.not()
        binding.cancelUnlinkButton.isVisible = enabled
        binding.unlinkButton.isVisible = enabled
    }
}

/**
 * The field's text as a web address; with [withScheme], a bare address gets "https://" in front.
 */
private fun EditText.getUrl(withScheme: Boolean): String? {
    // The text is trimmed first, so a value of only spaces returns null, and any text already
    // containing "://" is returned unchanged.
    val url = text?.toString()?.trim()?.nullIfBlank() ?: return null
    return if (withScheme && !url.contains("://")) "https://$url" else url
}
