/*
 * Shows one section of a profile's custom fields for editing, with optional previous and next page
 * buttons. It subscribes to the communicator's profile stream. On each emission it picks the
 * section named in the arguments and refills the title and adapter. Field edits from the adapter
 * and images returned by the picker both go back through communicator.replaceCustomField.
 * pendingImageField remembers which image field asked for a photo between the camera or gallery
 * request and the picker's callback. Page clicks go to a presenter set from outside, and are
 * ignored until setPresenter supplies one.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ColorScheme
import app.customfield.FieldItem
import app.customfield.ImageCustomField
import app.datetime.ImagePicker
import app.datetime.applyTextColorState
import app.datetime.fromHtml
import app.datetime.showToast
import app.errors.ErrorMessageMapper
import com.dravono.apps.core.ui.adapter.customField.edit.CustomFieldAdapter
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentEditCustomFieldsBinding
import com.dravono.apps.feature.people.edit.EditableProfile
import com.dravono.apps.feature.people.edit.ProfileCommunicator
import javax.inject.Inject
import util.AppLogger
import util.nullIfBlank

class EditCustomFieldsFragment :
    DefaultStateFragment(),
    HasPresenter,
    CustomFieldAdapter.Callbacks,
    ImagePicker.Listener {

    @Inject
    lateinit var communicator: ProfileCommunicator

    @Inject
    lateinit var imageSelector: ImagePicker

    @Inject
    lateinit var exceptionHandler: ErrorMessageMapper

    private var presenter: EditCustomFieldsPresenter? = null

    // Field that receives the image once the picker returns.
    private var pendingImageField: ImageCustomField? = null

    private var binding by viewBinding<FragmentEditCustomFieldsBinding>()

    /**
     * The non-null assertion throws if the fragment was created without a section key, so
     * instances should come from newInstance.
     */
    private val sectionKey by lazy {
        requireArguments().getString(KEY_SECTION)!!
    }

    private val fieldsAdapter = CustomFieldAdapter(this)

    /**
     * The scheme also goes to the adapter and both page buttons so field rows and navigation text
     * share the same colors.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        fieldsAdapter.setColoring(coloring)
        binding.nextPageButton.applyTextColorState(coloring.textColor)
        binding.prevPageButton.applyTextColorState(coloring.textColor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentEditCustomFieldsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * The picker handles its own request codes from here and reports back through onSuccess or
     * onError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Permission results are forwarded too, since taking a photo or opening the gallery may first
     * need a permission grant.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelector.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering as the listener here is what routes picker results to onSuccess and onError.
        imageSelector.setListener(this)

        binding.recyclerList.run {
            adapter = fieldsAdapter
            layoutManager = LinearLayoutManager(view.context)
        }
        // A null label hides the next button; newInstance turns blank labels into null, so a blank
        // label also hides it.
        requireArguments().getString(KEY_NEXT_PAGE).let { nextPage ->
            binding.nextPageButton.text = nextPage
            binding.nextPageButton.isVisible = nextPage != null
            binding.nextPageButton.setOnClickListener(::onNextClick)
        }
        requireArguments().getString(KEY_PREV_PAGE).let { prevPage ->
            binding.prevPageButton.run {
                text = prevPage
                isGone = prevPage == null
                setOnClickListener(::onPrevClick)
            }
        }

            // Every profile emission re-renders the section; the subscription is disposed with the
            // view so binding is not touched afterwards.
            communicator.profileObservable
                .subscribe(::updateProfile)
        .disposeOnDestroyView()

    }

    private fun onNextClick(view: View) {
        // With no presenter set, the click does nothing.
        presenter?.onNextClicked()
    }

    private fun onPrevClick(view: View) {
        presenter?.onPrevClicked()
    }

    /**
     * If customFields is missing or has no entry for sectionKey, an empty list is shown instead of
     * failing.
     */
    private fun updateProfile(profile: EditableProfile) {
        val section = profile.customFields
            ?.customFields
            ?.get(sectionKey)
            ?: emptyList()
        // The event name is wrapped in bold tags, which fromHtml renders as styled text inside the
        // localized title.
        val eventName = "<b>${profile.customFields?.eventContext?.eventName}</b>"
        binding.titleView.text = getString(R.string.profile_event_context, eventName).fromHtml()
        fieldsAdapter.setItems(section)
    }

    override fun onItemAction(field: FieldItem) {
        communicator.replaceCustomField(field)
    }

    override fun onCameraRequested(field: ImageCustomField) {
        // The field is stored before launching the picker so the returned image can be attached to
        // it.
        pendingImageField = field
        imageSelector.takePhoto(this)
    }

    override fun onGalleryRequested(field: ImageCustomField) {
        pendingImageField = field
        imageSelector.pickImage(this)
    }

    override fun onSuccess(uri: Uri) {
        // A result with no pending field is dropped; clearing the field first means a repeated
        // callback cannot apply the same image twice.
        val imageField = pendingImageField ?: return
        pendingImageField = null
        val imgField = imageField.copy(imageUrl = uri.toString())
        communicator.replaceCustomField(imgField)
    }

    override fun onError(exception: Exception) {
        // Clearing here keeps a later success from being attached to the abandoned request.
        pendingImageField = null
        val errorMessage = exceptionHandler.getErrorMessage(exception)
        context?.showToast(errorMessage)
        AppLogger.logMessage("Error selecting the photo: $errorMessage")
    }

    override fun setPresenter(presenter: EditCustomFieldsPresenter?) {
        this.presenter = presenter
    }

    fun getPresenter(): EditCustomFieldsPresenter? = presenter

    companion object {
        private const val KEY_SECTION = "key_section"
        private const val KEY_PREV_PAGE = "prev_page"
        private const val KEY_NEXT_PAGE = "next_page"

        /**
         * prevPage and nextPage are stored as null when blank, which hides the matching button in
         * onViewCreated.
         */
        fun newInstance(section: String, prevPage: String?, nextPage: String?) =
            EditCustomFieldsFragment().apply {
                arguments = bundleOf(
                    KEY_SECTION to section,
                    KEY_PREV_PAGE to prevPage.nullIfBlank(),
                    KEY_NEXT_PAGE to nextPage.nullIfBlank()
                )
            }
    }
}
