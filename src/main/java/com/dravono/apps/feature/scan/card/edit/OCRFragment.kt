/*
 * Shows a scanned card image, asks the view model to load it, and fills editable contact fields
 * from the resulting state. onViewCreated starts the load from cardUri and wires up the save
 * button and the name listeners. renderContent then writes each new state into the views and
 * toggles the loading display. Saving checks the phone numbers first, then the names, and submits
 * a contact built from the fields. When a state reports the contact as created, the communicator
 * is told and a carousel screen opens, while back presses go to the crop screen.
 */
package com.dravono.apps.feature.scan.card.edit

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.routing.NavigationIntentFactory
import app.R
import app.R.color
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.widget.PhoneNumberInputView
import com.dravono.apps.core.ui.widget.ValidableEditText
import com.dravono.apps.feature.scan.base.ScanCommunicator
import app.contacts2.OCRContact
import app.contacts2.SimpleContact
import app.datetime.addDebouncedTextListener
import app.datetime.showToast
import javax.inject.Inject
import util.nullIfBlank

class OCRFragment : BaseStateFragment<OCRViewState, OcrViewModel>(), ToolbarProvider {

  /**
   * Read lazily on first access, so the arguments must already be set on the fragment, because
   * requireArguments throws otherwise.
   */
  private val args : OCRFragmentArgs by lazy {
    OCRFragmentArgs.fromBundle(requireArguments())
  }

  /**
   * Forwards args.originalCardUri in both the first and third positions. This screen's own cardUri
   * is not passed on.
   */
  private fun navigateToCrop() {
    findNavController().navigate(
      OcrToCropDirections.actionFromOcrToCrop(
        args.originalCardUri,
        args.eventId,
        args.originalCardUri
      )
    )
  }

  @Inject
  lateinit var navigator : NavigationIntentFactory

  @Inject lateinit var communicator: ScanCommunicator

  /**
   * Phone format is checked before the names. An invalid number shows a toast and stops the save
   * even when the names are empty, while missing names stop it with no message.
   */
  private fun onSaveClicked(view: View) {
    if (arePhoneNumbersValid()) {
      if (areNamesFilled()) {
        viewModel.submitContact(collectContact())
      }
    }
  }

  /**
   * Needs both names to be non-blank, and a lookup that returns null counts as not filled.
   * Example: first "Ana" with last "  " gives false.
   */
  private fun areNamesFilled(): Boolean {
    val firstName = requireView().findViewById<ValidableEditText>(R.id.firstName)?.text
    if (firstName == null || firstName.isBlank()) {
        return false
    }
    val lastName = requireView().findViewById<ValidableEditText>(R.id.lastName)?.text
    return !(lastName == null || lastName.isBlank())
  }

    /**
     * A field with nothing typed passes, and only a typed number that fails its check returns
     * false. The landline is checked first, so if both are invalid only one toast shows.
     */
    private fun arePhoneNumbersValid(): Boolean {
        // Validate the phone numbers the user typed in
        val landline = requireView().findViewById<PhoneNumberInputView>(R.id.landline)
        landline?.let {
            if (it.hasNumberTypedIn  && !it.isNumberValid()) {
                requireContext().showToast(requireContext().getString(R.string.wrong_phone_format))
                return false
            }
        }

        val mobile = requireView().findViewById<PhoneNumberInputView>(R.id.mobile)
        mobile?.let {
            if (it.hasNumberTypedIn && !it.isNumberValid()) {
                requireContext().showToast(requireContext().getString(R.string.wrong_phone_format))
                return false
            }
        }
        return true
    }

    /**
     * id is left empty and type is null. The names call text.toString() directly, while the
     * optional fields use a safe call. Phone values go through nullIfBlank, so an empty number
     * becomes null. The fax view supplies website, which matches how renderContent fills it.
     */
    private fun collectContact(): OCRContact {
        return OCRContact(
            id = "",
            firstName = requireView().findViewById<ValidableEditText>(R.id.firstName).text.toString(),
            lastName = requireView().findViewById<ValidableEditText>(R.id.lastName).text.toString(),
            company = requireView().findViewById<ValidableEditText>(R.id.company).text?.toString(),
            position = requireView().findViewById<ValidableEditText>(R.id.jobTitle).text?.toString(),
            type = null,
            email = requireView().findViewById<ValidableEditText>(R.id.email).text?.toString(),
            mobile = requireView().findViewById<PhoneNumberInputView>(R.id.mobile)?.fullNumberWithPlus?.nullIfBlank(),
            landline = requireView().findViewById<PhoneNumberInputView>(R.id.landline)?.fullNumberWithPlus?.nullIfBlank(),
            website = requireView().findViewById<ValidableEditText>(R.id.fax).text?.toString(),
        )
    }

  /**
   * Every render writes all eight fields from state.person and replaces whatever the views
   * currently hold.
   */
  override fun renderContent(state: OCRViewState) {
    requireView().findViewById<ValidableEditText>(R.id.firstName).setText(state.person?.firstName)
    requireView().findViewById<ValidableEditText>(R.id.lastName).setText(state.person?.lastName)
    requireView().findViewById<PhoneNumberInputView>(R.id.landline).setFullNumber(state.person?.landline)
    requireView().findViewById<PhoneNumberInputView>(R.id.mobile).setFullNumber(state.person?.mobile)
    requireView().findViewById<ValidableEditText>(R.id.jobTitle).setText(state.person?.position)
    requireView().findViewById<ValidableEditText>(R.id.company).setText(state.person?.company)
    requireView().findViewById<ValidableEditText>(R.id.fax).setText(state.person?.website)
    requireView().findViewById<ValidableEditText>(R.id.email).setText(state.person?.email)
    // The communicator is notified even when person is null. The carousel only opens when person
    // exists, and it is built from the person's fields with type and eventId set to null.
    if (state.contactCreated) {
      communicator.notifyCreated(true)
      state.person?.let {
        startActivity(navigator.createUserCarouselIntent(
          context = requireContext(),
          user = SimpleContact(
            contactId = it.id,
            firstName = it.firstName,
            lastName = it.lastName,
            company = it.company,
            position = it.position,
            image = it.image,
            status = it.status,
            type = null,
          ),
          eventId = null,
        ))
      }
    }

    // Order matters here. The next two lines read the lottieView visibility set on this line, so
    // while loading the scroll view and save button are hidden, and otherwise they are shown.
    requireView().findViewById<View>(R.id.lottieView).visibility =
      if (state.isLoading) View.VISIBLE
      else View.GONE

    requireView().findViewById<View>(R.id.scrollView).visibility = if (requireView().findViewById<View>(R.id.lottieView).visibility == View.VISIBLE) View.GONE else View.VISIBLE
    requireView().findViewById<Button>(R.id.saveButton).visibility = if (requireView().findViewById<View>(R.id.lottieView).visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // This uses the same rule as the name listeners in onViewCreated. The button is orange and
        // clickable only when both names in the state are non-blank, and grey and not clickable
        // otherwise. Example: firstName "Ana" with lastName null gives grey.
        val firstName = state.person?.firstName
        val lastName = state.person?.lastName
        if (!firstName.isNullOrBlank()) {
            if (!lastName.isNullOrBlank()) {
                requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                    ContextCompat.getColor(requireContext(), color.orange)
                )
                requireView().findViewById<Button>(R.id.saveButton).isClickable = true
            } else {
                requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                    ContextCompat.getColor(requireContext(), color.grey)
                )
                requireView().findViewById<Button>(R.id.saveButton).isClickable = false
            }
        } else {
            requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                ContextCompat.getColor(requireContext(), color.grey)
            )
            requireView().findViewById<Button>(R.id.saveButton).isClickable = false
        }
  }

  /**
   * Navigates to crop as a side effect on every call and always returns true.
   */
  override fun shouldDisableBackButton(): Boolean {
    navigateToCrop()
    return true
  }

  override fun getToolbar(): Toolbar? {
      return view?.findViewById(R.id.toolbar)
  }

  /**
   * Runs before the view exists. eventId may be null and is passed on as it is.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModel.reportError(args.eventId)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_ocr, container, false)
    return view
  }

  override fun onDetach() {
    super.onDetach()
    getToolbar()?.visibility = View.VISIBLE
  }

  /**
   * Scoped to this fragment, so the view model lives as long as the fragment does, and it is
   * created with the inherited viewModelFactory.
   */
  override fun createViewModel(): OcrViewModel {
    return ViewModelProvider(this, viewModelFactory).get(OcrViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // getToolbar can return null, which is why the title is assigned through a safe call.
    getToolbar().apply {
        this?.title = ""
    }

    // Display the image
    val backgroundImage: ImageView = view.findViewById(R.id.backgroundImageView)
    backgroundImage.setImageURI(Uri.parse(args.cardUri))

    // Process the image
    val tempUri = Uri.parse(args.cardUri)
    // The same cardUri that is displayed above is also the image handed to the view model to load.
    viewModel.loadScannedCard(tempUri)

    // Save button listener
    requireView().findViewById<Button>(R.id.saveButton).setOnClickListener {
        onSaveClicked(it)
    }

    // Enable the save button only when both names are filled in
      requireView().findViewById<ValidableEditText>(R.id.firstName).addDebouncedTextListener {
          requireView().findViewById<Button>(R.id.saveButton).apply {
              if (!it.isBlank()) {
                  if (!requireView().findViewById<ValidableEditText>(R.id.lastName).text.isNullOrBlank()) {
                      requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                          ContextCompat.getColor(requireContext(), color.orange)
                      )
                      requireView().findViewById<Button>(R.id.saveButton).isClickable = true
                  } else {
                      requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                          ContextCompat.getColor(requireContext(), color.grey)
                      )
                      requireView().findViewById<Button>(R.id.saveButton).isClickable = false
                  }
              } else {
                  requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                      ContextCompat.getColor(requireContext(), color.grey)
                  )
                  requireView().findViewById<Button>(R.id.saveButton).isClickable = false
              }
          }
      }

      // Mirrors the first-name listener with the two names swapped. Both listeners must stay in
      // step with the rule in renderContent.
      requireView().findViewById<ValidableEditText>(R.id.lastName).addDebouncedTextListener {
          requireView().findViewById<Button>(R.id.saveButton).apply {
              if (!it.isBlank()) {
                  if (!requireView().findViewById<ValidableEditText>(R.id.firstName).text.isNullOrBlank()) {
                      requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                          ContextCompat.getColor(requireContext(), color.orange)
                      )
                      requireView().findViewById<Button>(R.id.saveButton).isClickable = true
                  } else {
                      requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                          ContextCompat.getColor(requireContext(), color.grey)
                      )
                      requireView().findViewById<Button>(R.id.saveButton).isClickable = false
                  }
              } else {
                  requireView().findViewById<Button>(R.id.saveButton).setTextColor(
                      ContextCompat.getColor(requireContext(), color.grey)
                  )
                  requireView().findViewById<Button>(R.id.saveButton).isClickable = false
              }
          }
      }
  }
}
