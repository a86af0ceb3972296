/*
 * Lets the user edit a profile's biography and the custom fields filed under the null key, talking
 * to ProfileCommunicator in both directions. Each profile emitted by profileObservable goes into
 * updateProfile, which refreshes the text box, the field list and the header. Typing is debounced
 * for one second, and then saveBio sends a copy of currentProfile back through
 * communicator.updateProfile. Image fields go through ImagePicker: the requested field is kept in
 * pendingImageField until onSuccess or onError clears it. communicator, imageSelector and
 * exceptionHandler are lateinit and must be assigned before onViewCreated runs.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravono.apps.core.ui.adapter.customField.edit.CustomFieldAdapter
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.edit.ProfileCommunicator
import app.customfield.FieldItem
import app.customfield.ImageCustomField
import databinding.FragmentEditBioBinding
import app.errors.ErrorMessageMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import theme.ColorScheme
import app.datetime.ImagePicker
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyTextColorState
import app.datetime.fromHtml
import app.datetime.showToast
import util.AppLogger
import util.nullIfBlank

class EditBioFragment : DefaultStateFragment(),
                        HasPresenter,
                        CustomFieldAdapter.Callbacks,
                        ImagePicker.Listener {

    // Widgets
    private var binding: FragmentEditBioBinding by viewBinding()

    // Logic
    lateinit var communicator: ProfileCommunicator
    lateinit var imageSelector: ImagePicker
    lateinit var exceptionHandler: ErrorMessageMapper

    /**
     * Stays null until setPresenter is called; until then the prev and next clicks do nothing.
     */
    var navigationListener: EditCustomFieldsPresenter? = null
        private set
    /**
     * Only one field can wait for a picker result at a time, so a second camera or gallery request
     * replaces the first before its result arrives.
     */
    private var pendingImageField: ImageCustomField? = null
    private val customFieldAdapter = CustomFieldAdapter(this)

    companion object {

        // Blank labels are stored as null, and onViewCreated hides a button whose label is null.
        // For example, nextPage "  " becomes null, so the next button is GONE.
        fun newInstance(prevPage: String?, nextPage: String?) =
            EditBioFragment().apply {
                arguments = bundleOf(
                    "prev_page" to prevPage.nullIfBlank(),
                    "next_page" to nextPage.nullIfBlank()
                )
            }
    }


    override fun setPresenter(presenter: EditCustomFieldsPresenter?) {
        navigationListener = presenter
    }

    private fun onPrevClick(v: View) {
        navigationListener?.onPrevClicked()
    }

    private fun onNextClick(v: View) {
        navigationListener?.onNextClicked()
    }

    private fun saveBio() {
        // Compares the raw text with the stored biography and sends no update when they match
        // exactly.
        if (communicator.currentProfile.biography == binding.editText.text.toString()) {
            return
        }

        // Blank or whitespace-only text is saved as a null biography rather than an empty string.
        val updatedProfile = communicator.currentProfile.copy(
            biography = binding.editText.text.toString().nullIfBlank()
        )
        communicator.updateProfile(updatedProfile)
    }

    // Rendering
    private fun updateProfile(profile: EditableProfile) {
        // orEmpty makes a null biography equal to an empty box. setText runs only when the content
        // really differs, so a profile echoed back after saveBio does not reset what the user is
        // typing.
        if (profile.biography.orEmpty() != binding.editText.text.toString()) {
            binding.editText.setText(profile.biography)
        }

        // Fields without a key belong to the event context
        val eventContextFields = profile.customFields?.customFields?.get(null).orEmpty()

        // Only the list under the null key is shown; fields under any other key are not rendered
        // here.
        customFieldAdapter.setItems(eventContextFields)

        val eventName = profile.customFields?.eventContext?.eventName
        binding.headerView.text = getString(R.string.profile_edit_event_context, "<b>$eventName</b>").fromHtml()

        // The divider, header and list are shown or hidden together. They are all GONE when no
        // keyless fields exist.
        arrayOf(binding.divider, binding.headerView, binding.recyclerView)
            .forEach {
                it.visibility = when (eventContextFields.isNotEmpty()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
    }

    // Custom fields
    override fun onItemAction(field: FieldItem) {
        communicator.replaceCustomField(field)
    }

    /**
     * The field is stored before the picker starts so that onSuccess knows which field the image
     * belongs to.
     */
    override fun onCameraRequested(field: ImageCustomField) {
        pendingImageField = field
        imageSelector.takePhoto(this)
    }

    override fun onGalleryRequested(field: ImageCustomField) {
        pendingImageField = field
        imageSelector.pickImage(this)
    }

    /**
     * Clears the pending field so that a later result cannot apply to a field whose request
     * already failed.
     */
    override fun onError(exception: Exception) {
        this.pendingImageField = null
        val errorMessage = exceptionHandler.getErrorMessage(exception)
        context?.showToast(errorMessage)
        AppLogger.logMessage("Error selecting the photo: $errorMessage")
    }

    override fun onSuccess(uri: Uri) {
        // A result that arrives with no pending field, for example after onError, is ignored.
        val field = pendingImageField ?: return
        this.pendingImageField = null
        // The picked image's URI string becomes imageUrl, and the field is replaced as a whole
        // through the communicator.
        val updated = field.copy(imageUrl = uri.toString())
        communicator.replaceCustomField(updated)
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        arrayOf<ButtonUnderlined>(binding.nextPageButton, binding.prevPageButton).forEach {
            it.applyTextColorState(coloring.accentColor)
        }
        binding.editText.applyEditTextColoring(coloring)

        // Custom fields
        customFieldAdapter.setColoring(coloring)
    }

    // Overrides
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands activity results to the picker, which reports back through the listener registered
        // in onViewCreated.
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentEditBioBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results also go to the picker, which may need them before it can open the
        // camera or gallery.
        imageSelector.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageSelector.setListener(this)

        val nextPage = requireArguments().getString("next_page")
        binding.nextPageButton.text = nextPage
        binding.nextPageButton.visibility = if (nextPage != null) View.VISIBLE else View.GONE
        binding.nextPageButton.setOnClickListener { onNextClick(it) }

        val prevPage = requireArguments().getString("prev_page")
        binding.prevPageButton.text = prevPage
        binding.prevPageButton.visibility = if (prevPage != null) View.VISIBLE else View.GONE
        binding.prevPageButton.setOnClickListener { onPrevClick(it) }

        // Disposed when the view is destroyed, so updateProfile never touches a binding whose view
        // is gone.
        communicator.profileObservable
            .subscribeBy(onNext = this::updateProfile)
            .disposeOnDestroyView()

        // A save runs only after typing has paused for 1000 ms, not on every keystroke.
        binding.editText.addDebouncedTextListener(delayMs = 1000L) {
            saveBio()
        }

        binding.recyclerView.adapter = customFieldAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
