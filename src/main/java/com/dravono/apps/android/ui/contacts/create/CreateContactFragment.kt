/*
 * Lets the user enter a new contact's names, email and phone, checks them on the spot, and hands
 * the values to CreateContactViewModel. A tap on the save button runs validateAndSave, which reads
 * the four text fields and either shows a toast for the first rule broken or calls createContact.
 * Each state passed to renderContent swaps the save button for the loader while loading. Once
 * isCreated is set, it opens PeopleCarouselActivity for viewModel.createdContact and navigates up.
 */
package com.dravono.apps.android.ui.contacts.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.feature.people.PeopleCarouselActivity
import app.contact.CreateContactViewModel
import app.contact.CreateContactViewState
import app.datetime.applyColoring
import app.datetime.showToast
import theme.ColorScheme
import util.isValidEmail
import util.nullIfBlank
import app.errors.ViewIds

class CreateContactFragment : BaseStateFragment<CreateContactViewState, CreateContactViewModel>(), ToolbarProvider {

    /**
     * The base parts are colored first, then every child of the root view; a null root or one that
     * is not a ViewGroup is skipped.
     */
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        (view as? ViewGroup)?.applyColoring(coloring)
    }

    /**
     * Returns null before the view exists or when the inflated layout has no toolbarView.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener holds no field values, so the text is read at the moment of each tap.
        requireView()
            .findViewById<Button>(ViewIds.saveButton)
            .setOnClickListener { validateAndSave() }
    }

    override fun createViewModel(): CreateContactViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(CreateContactViewModel::class.java)
    }

    override fun renderContent(state: CreateContactViewState) {
        // Transitions still running on the screen are ended first on every render, so the steps
        // below start from the views' settled state.
        clearChildViews()

        // Save and loader visibilities are always opposite, so the save button cannot be tapped
        // again while isLoading is true.
        requireView().findViewById<View>(ViewIds.saveButton).visibility = if (state.isLoading) View.GONE else View.VISIBLE
        requireView().findViewById<View>(ViewIds.loader).visibility = if (state.isLoading) View.VISIBLE else View.GONE

        if (state.isCreated) {
            // If isCreated is set but no contact is held, or the fragment has no context, the
            // render stops without navigating.
            val user = viewModel.createdContact ?: return
            val context = context ?: return
            // The carousel is started first, and then this screen is popped from the navigation
            // stack.
            startActivity(PeopleCarouselActivity.createIntentForUser(context, user))
            findNavController().navigateUp()
        }
    }

    private fun validateAndSave() {
        // Each field is read as text and passed through nullIfBlank, and the checks below treat a
        // null result as missing.
        val firstName = requireView().findViewById<TextInputEditText>(ViewIds.firstName).text.toString().nullIfBlank()
        val lastName = requireView().findViewById<TextInputEditText>(ViewIds.lastName).text.toString().nullIfBlank()
        val email = requireView().findViewById<TextInputEditText>(ViewIds.email).text.toString().nullIfBlank()
        val phone = requireView().findViewById<TextInputEditText>(ViewIds.phone).text.toString().nullIfBlank()

        // Only the first failing rule is reported: with both names empty, only the first-name
        // message shows. Email is optional, so a null email passes and only a non-null one must
        // pass isValidEmail. Phone is not checked at all.
        val errorMessage = when {
            firstName == null -> getString(R.string.error_no_valid_name)
            lastName == null -> getString(R.string.error_no_valid_last_name)
            email != null && !email.isValidEmail() -> getString(R.string.email_invalid)
            else -> null
        }

        if (errorMessage != null) {
            context?.showToast(errorMessage)
            return
        }

        // The !! cannot throw here, because the when above returned early if either name was null.
        viewModel.createContact(firstName!!, lastName!!, email, phone)
    }
}
