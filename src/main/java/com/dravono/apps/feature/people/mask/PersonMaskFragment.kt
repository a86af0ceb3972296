/*
 * Shows a side-by-side comparison of a person's saved profile and an updated profile, both read
 * from the navigation arguments, and lets the user apply or discard the update. When the view is
 * created, the contact rows are built once and given to the adapter, and the header fields are
 * filled and then shown or hidden. Every show/hide choice comes from compareFields. The apply and
 * discard buttons only call the view model, and its loading state comes back through
 * renderContent. When a finished load has no error, or when the back button is checked, NoMask is
 * published through the relay.
 */
package com.dravono.apps.feature.people.mask

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import theme.ColorScheme
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.LoadingViewState
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.feature.people.ContactFieldType
import com.dravono.apps.feature.people.PeopleViewIds
import com.dravono.apps.feature.people.databinding.FragmentPersonMaskBinding
import com.dravono.apps.feature.people.person.PersonMaskRelay
import app.datetime.loadImage
import app.datetime.toColorStateList
import javax.inject.Inject

/**
 * Fragment for displaying a comparison between saved and updated contact information.
 *
 * Displays old vs new values for fields
 * like name, company, position, email, phone, etc.
 *
 */
internal class PersonMaskFragment : BaseStateFragment<LoadingViewState, PersonMaskViewModel>(), ToolbarProvider {
  /**
   * Both profiles are parsed lazily from the same arguments bundle on first access, so they need
   * the fragment's arguments to be set by then. userProfile is treated as the saved side and
   * eventProfile as the updated side.
   */
  private val outdatedProfile by lazy { PersonMaskFragmentArgs.fromBundle(requireArguments()).userProfile }
  private val updatedProfile by lazy { PersonMaskFragmentArgs.fromBundle(requireArguments()).eventProfile }
  /**
   * Assigned in onViewCreated, so renderContent must not reach the dialog before the view has been
   * created.
   */
  private lateinit var progressDialog: MessageDialogFragment

  @Inject
  lateinit var maskedPersonCommunicator: PersonMaskRelay

  private var binding by viewBinding<FragmentPersonMaskBinding>()

  /**
   * Created with the fragment, but attached to the list and filled only in onViewCreated.
   */
  private val adapter = ContactDetailAdapter()

  /**
   * Fills text and images for both sides without any checks. Which of these views stay visible is
   * decided afterwards by updateVisibility.
   */
  private fun bindProfileViews() {
    binding.outdatedPhoto.loadImage(outdatedProfile.image)
    binding.jobText.text = "${outdatedProfile.firstName} ${outdatedProfile.lastName}"
    binding.emailText.text = outdatedProfile.position
    binding.companyText.text = outdatedProfile.company
    binding.outdatedBiography.text = outdatedProfile.biography.toString()

    binding.updatedPhoto.loadImage(updatedProfile.image)
    binding.updatedName.text = "${updatedProfile.firstName} ${updatedProfile.lastName}"
    binding.updatedPosition.text = updatedProfile.position
    binding.updatedCompany.text = updatedProfile.company
    binding.updatedBiography.text = updatedProfile.biography.toString()
  }

  private fun updateVisibility() {
    // Both strings come from templates, so they are never null, and only the equal or differing
    // branches of compareFields apply. "Ann Lee" against "Ann Lee" hides updatedName, while "Ann
    // Lee" against "Ann Ray" shows it.
    val nameChanged =
      compareFields(
        "${outdatedProfile.firstName} ${outdatedProfile.lastName}",
        "${updatedProfile.firstName} ${updatedProfile.lastName}"
      ).second
    val companyChanged = compareFields(outdatedProfile.company, updatedProfile.company).second
    val positionChanged = compareFields(outdatedProfile.position, updatedProfile.position).second
    // Both flags matter here. A saved biography with no updated one gives false to false, which
    // hides both biography views.
    val (biographyOldChanged, biographyNewChanged) = compareFields(outdatedProfile.biography, updatedProfile.biography)

    binding.updatedName.isVisible = nameChanged
    binding.updatedCompany.isVisible = companyChanged
    binding.updatedPosition.isVisible = positionChanged
    binding.updatedBiography.isVisible = biographyNewChanged
    binding.updatedPhoto.isVisible = updatedProfile.image != null
    // A null or empty first name leaves the initial text empty.
    binding.footerText.text = updatedProfile.firstName?.firstOrNull()?.toString().orEmpty()
    binding.locationText.text = outdatedProfile.firstName?.firstOrNull()?.toString().orEmpty()
    binding.outdatedBiography.isVisible = biographyOldChanged
    // The header depends only on presence. It can stay visible while both biography views are
    // hidden, for example when only the saved side has a biography.
    binding.biographyHeader.isVisible = outdatedProfile.biography != null || updatedProfile.biography != null
  }

  /**
   * Returns whether to show the outdated value and whether to show the updated value.
   */
  private fun compareFields(
    outdated: String?,
    updated: String?
  ): Pair<Boolean, Boolean> {
    // The first value means "show the saved value" and the second means "show the updated value".
    // For example, "a" vs "b" gives true to true, "a" vs "a" gives true to false, null vs "b"
    // gives false to true, and "a" vs null gives false to false.
    return when {
      outdated == null && updated == null -> false to false
      outdated != null && updated == null -> false to false
      outdated == null && updated != null -> false to true
      outdated == updated && outdated != null && updated != null -> true to false
      outdated != updated && outdated != null && updated != null -> true to true
      else -> false to false
    }
  }

  /**
   * Each contact field follows the same pattern, and values that compareFields hides are replaced
   * by null. So an unchanged value yields a row with only the old side, and a value missing from
   * the updated profile yields no row at all.
   */
  private fun buildContactItems(): List<ContactDetail> {
    val items = ArrayList<ContactDetail>()
    val (mobileShowOld, mobileShowNew) = compareFields(outdatedProfile.mobile, updatedProfile.mobile)
    val oldMobile = if (mobileShowOld) outdatedProfile.mobile else null
    val newMobile = if (mobileShowNew) updatedProfile.mobile else null
    if (mobileShowOld || mobileShowNew) {
      items.add(ContactDetail(ContactFieldType.MOBILE, oldMobile, newMobile))
    }

    val (landlineShowOld, landlineShowNew) =
      compareFields(outdatedProfile.landline, updatedProfile.landline)
    val oldLandline = if (landlineShowOld) outdatedProfile.landline else null
    val newLandline = if (landlineShowNew) updatedProfile.landline else null
    if (landlineShowOld || landlineShowNew) {
      items.add(ContactDetail(ContactFieldType.LANDLINE, oldLandline, newLandline))
    }

    val (webShowOld, webShowNew) = compareFields(outdatedProfile.website, updatedProfile.website)
    val oldWeb = if (webShowOld) outdatedProfile.website else null
    val newWeb = if (webShowNew) updatedProfile.website else null
    if (webShowOld || webShowNew) {
      items.add(ContactDetail(ContactFieldType.WEBSITE, oldWeb, newWeb))
    }

    val (emailShowOld, emailShowNew) = compareFields(outdatedProfile.email, updatedProfile.email)
    val oldEmail = if (emailShowOld) outdatedProfile.email else null
    val newEmail = if (emailShowNew) updatedProfile.email else null
    if (emailShowNew || emailShowOld) {
      items.add(ContactDetail(ContactFieldType.EMAIL, oldEmail, newEmail))
    }

    // Locations are compared by their display strings, so two locations that render the same text
    // count as unchanged.
    val oldLocation = outdatedProfile.location?.toDisplayString()
    val newLocation = updatedProfile.location?.toDisplayString()
    val (locationShowOld, locationShowNew) = compareFields(oldLocation, newLocation)
    val oldLocationDisplay =
      if (locationShowOld) outdatedProfile.location?.toDisplayString() else null
    val newLocationDisplay =
      if (locationShowNew) updatedProfile.location?.toDisplayString() else null
    if (locationShowNew || locationShowOld) {
      items.add(ContactDetail(ContactFieldType.LOCATION, oldLocationDisplay, newLocationDisplay))
    }
    return items
  }

  /**
   * A finished load without an error is taken as success: the mask is cleared and the screen
   * closes. A finished load with an error only dismisses the progress dialog.
   */
  override fun renderContent(state: LoadingViewState) {
    if (!state.isLoading && state.errorMessage == null) {
      maskedPersonCommunicator.publishMask(NoMask)
      findNavController().popBackStack()
    } else if (!state.isLoading && state.errorMessage != null) {
      progressDialog.dismiss()
    } else if (state.isLoading) {
      progressDialog.show(childFragmentManager, null)
    }
  }

  override fun applyColoring(coloring: ColorScheme) {
    super.applyColoring(coloring)

    adapter.setColoring(coloring)

    binding.updatedName.setTextColor(coloring.primaryColor)
    binding.updatedPosition.setTextColor(coloring.primaryColor)
    binding.updatedCompany.setTextColor(coloring.primaryColor)
    binding.updatedBiography.setTextColors(coloring.primaryColor, coloring.secondaryColor)

    binding.updatedPhoto.setBorderColor(coloring.primaryColor)

    binding.primaryButton.backgroundTintList = coloring.primaryColor.toColorStateList()
    // SRC_IN keeps the tint within the shape of the button's background.
    binding.primaryButton.backgroundTintMode = PorterDuff.Mode.SRC_IN
  }

  /**
   * Each call discards the pending event and clears the mask before deferring to the base
   * decision, so these side effects happen even when the base blocks the back press.
   */
  override fun shouldDisableBackButton(): Boolean {
    viewModel.discardEvent()
    maskedPersonCommunicator.publishMask(NoMask)
    return super.shouldDisableBackButton()
  }

  /**
   * Returns null until the fragment has a view.
   */
  override fun getToolbar(): Toolbar? = view?.findViewById(PeopleViewIds.toolbar)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding is stored here so that onViewCreated and applyColoring can reach the views.
    return FragmentPersonMaskBinding.inflate(inflater, container, false).also {
      binding = it
    }.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    progressDialog = MessageDialogFragment.newMinimalInstance()

    binding.listView.layoutManager = LinearLayoutManager(view.context)
    binding.listView.adapter = adapter

    // The dialog and list are set up before the items are built. The header visibility below
    // depends on this same list, so the list is built once and reused.
    val contactItems = buildContactItems()

    bindProfileViews()
    updateVisibility()

    adapter.setItems(contactItems)

    binding.detailsHeader.isVisible = contactItems.isNotEmpty()

    binding.primaryButton.setOnClickListener {
      // The result of the apply or discard call arrives later through renderContent, not here.
      viewModel.applyEvent()
    }

    binding.secondaryButton.setOnClickListener {
      viewModel.discardEvent()
    }
  }

  /**
   * Scoped to this fragment, so the view model lives only as long as this screen.
   */
  override fun createViewModel() =
    ViewModelProvider(this, viewModelFactory)[PersonMaskViewModel::class.java]
}
