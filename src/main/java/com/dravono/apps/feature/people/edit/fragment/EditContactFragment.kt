/*
 * Edits the contact part of the profile held by ProfileCommunicator: two phone numbers, email,
 * website and a postal address. Unlike the bio screen, it reads communicator.currentProfile once
 * in onViewCreated and does not observe later changes. Every EditText found in the view tree gets
 * a one-second debounced listener that calls saveContact. saveContact rebuilds all contact fields
 * from the inputs and sends the copy to communicator.updateProfile. No save happens while either
 * phone number is invalid. The prev and next buttons forward clicks to the presenter given through
 * setPresenter.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.viewBinding
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.core.ui.widget.PhoneNumberInputView
import com.dravono.apps.feature.people.edit.ProfileCommunicator
import app.contacts2.PostalAddress
import databinding.FragmentEditContactBinding
import theme.ColorScheme
import app.datetime.addDebouncedTextListener
import app.datetime.applyColoring as applyEditTextColoring
import app.datetime.applyTextColorState
import app.datetime.getAllChildViews
import util.nullIfBlank

class EditContactFragment : DefaultStateFragment(), HasPresenter {

    private var binding: FragmentEditContactBinding by viewBinding()

    // Logic
    lateinit var communicator: ProfileCommunicator

    /**
     * Stays null until setPresenter is called; until then the navigation clicks do nothing.
     */
    var navigationListener: EditCustomFieldsPresenter? = null
        private set

    companion object {

        /**
         * Blank labels are stored as null, and onViewCreated hides a button whose label is null.
         */
        fun newInstance(prevPage: String?, nextPage: String?) =
            EditContactFragment().apply {
                arguments = bundleOf(
                    "prev_page" to prevPage.nullIfBlank(),
                    "next_page" to nextPage.nullIfBlank()
                )
            }
    }

    override fun setPresenter(presenter: EditCustomFieldsPresenter?) {
        navigationListener = presenter
    }

    /**
     * The input-to-field mapping here must match the one in saveContact: secondPhoneInput is
     * mobile, firstPhoneInput is landline, thirdTextInput is email, seventhTextInput is website,
     * and sixth, first, fifth, fourth and second are street, city, state, zip and country.
     */
    private fun bindProfileToViews() {
        // 1. Getting the profile
        val profile = communicator.currentProfile

        // 2. Filling the views

        // Phones
        binding.secondPhoneInput.setFullNumber(profile.mobileNumber)
        binding.firstPhoneInput.setFullNumber(profile.landlineNumber)

        // Email
        binding.thirdTextInput.setText(profile.email)

        // Website
        binding.seventhTextInput.setText(profile.website)

        // Address
        profile.address?.let {
            // This runs only when an address exists; with a null address the five address inputs
            // keep whatever they already hold.
            binding.sixthTextInput.setText(it.street)
            binding.firstTextInput.setText(it.city)
            binding.fifthTextInput.setText(it.state)
            binding.fourthTextInput.setText(it.zipCode)
            binding.secondTextInput.setText(it.country)
        }
    }

    /**
     * Both numbers must pass, so one invalid phone blocks saving every other field as well.
     */
    private fun isPhoneValid(): Boolean {
        return binding.secondPhoneInput.isNumberValid() &&
               binding.firstPhoneInput.isNumberValid()

    }

    private fun onPrevClick(v: View) {
        navigationListener?.onPrevClicked()
    }

    private fun onNextClick(v: View) {
        navigationListener?.onNextClicked()
    }

    // Updating the data
    private fun saveContact() {

        // Returns without saving or any message. Otherwise every input is read again, blanks
        // become null, and the five address parts are built into a PostalAddress and passed
        // through nullIfEmpty before the copy is sent.
        if (!isPhoneValid()) {
            return
        }

        // 1. Getting the profile
        val profile = communicator.currentProfile

        // 2. Updating the profile
        val updatedProfile = profile.copy(
            // Phones
            mobileNumber = binding.secondPhoneInput.fullNumberWithPlus.nullIfBlank(),
            landlineNumber = binding.firstPhoneInput.fullNumberWithPlus.nullIfBlank(),
            // Email
            email = binding.thirdTextInput.text.nullIfBlank()?.toString(),
            // Website
            website = binding.seventhTextInput.text.nullIfBlank()?.toString(),
            // Address
            address = PostalAddress(
                street = binding.sixthTextInput.text.nullIfBlank()?.toString(),
                city = binding.firstTextInput.text.nullIfBlank()?.toString(),
                state = binding.fifthTextInput.text.nullIfBlank()?.toString(),
                zipCode = binding.fourthTextInput.text.nullIfBlank()?.toString(),
                country = binding.secondTextInput.text.nullIfBlank()?.toString(),
            ).nullIfEmpty()
        )

        // 3. Sending it to the communicator
        communicator.updateProfile(updatedProfile)
    }

    // Overrides
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        binding.secondPhoneInput.applyColoring(coloring)

        // The navigation buttons take the accent color as their text color state.
        arrayOf<ButtonUnderlined>(binding.navPrev, binding.navNext).forEach {
            it.applyTextColorState(coloring.accentColor)
        }

        (view as? ViewGroup)?.getAllChildViews()?.forEach {
            // Walks every descendant of the root view and skips anything that is not an EditText.
            if (it !is EditText) {
                return@forEach
            }

            it.applyEditTextColoring(coloring)
        }

        // Custom views
        arrayOf<PhoneNumberInputView>(
            binding.secondPhoneInput, binding.firstPhoneInput
        ).forEach { customView ->
            customView.applyColoring(coloring)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding is stored so that onViewCreated and applyColoring can reach the
        // views.
        val binding = FragmentEditContactBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prevPage = requireArguments().getString("prev_page")
        binding.navPrev.text = prevPage
        binding.navPrev.visibility = if (prevPage != null) View.VISIBLE else View.GONE
        binding.navPrev.setOnClickListener {
            onPrevClick(it)
        }

        val nextPage = requireArguments().getString("next_page")
        binding.navNext.text = nextPage
        binding.navNext.visibility = if (nextPage != null) View.VISIBLE else View.GONE
        binding.navNext.setOnClickListener {
            onNextClick(it)
        }

        // Filling the views with data
        bindProfileToViews()

        // Updating the data
        (view as? ViewGroup)?.getAllChildViews()?.forEach {
            // Listeners are attached only after bindProfileToViews has filled the inputs, so those
            // first setText calls cannot schedule a save. Each EditText gets its own listener, but
            // any single edit saves the whole form.
            if (it !is EditText) {
                return@forEach
            }

            it.addDebouncedTextListener(delayMs = 1000L) {
                saveContact()
            }
        }
    }
}
