/*
 * Screen with four buttons for picking the contact sort mode: name, last name, company or date.
 * The mode currently held by ContactsCommunicator is marked with a check drawable in the primary
 * colour. The mark is drawn both when the view is created and whenever colours are applied again.
 * Tapping a button closes this screen through the navigation back stack and passes the chosen mode
 * to the communicator.
 */
package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.datetime.applyColoring
import app.datetime.setButtonDrawable
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sort_mode.*

class SortModeFragment : DefaultStateFragment(),
    ToolbarProvider {

    @Inject
    internal lateinit var communicator: ContactsCommunicator

    // Closes this screen, then hands the chosen mode to communicator. The view parameter of the
    // click handlers below is unused and only fits the click listener signature.
    private fun applySortMode(sortMode: ContactSortMode) {
        findNavController().popBackStack()

        communicator.updateSortMode(sortMode)
    }

    private fun onNameClicked(view: View) {
        applySortMode(ContactSortMode.NAME)
    }

    private fun onLastNameClicked(view: View) {
        applySortMode(ContactSortMode.LAST_NAME)
    }

    private fun onCompanyClicked(view: View) {
        applySortMode(ContactSortMode.COMPANY)
    }

    private fun onDateClicked(view: View) {
        applySortMode(ContactSortMode.DATE)
    }

    // Puts the check on the right of the button for the given mode only; the when covers all four
    // modes.
    private fun updateSortIndicator(sortMode: ContactSortMode) {
        val color = appColoringManager.getColoring().primaryColor
        when (sortMode) {
            ContactSortMode.NAME -> nameButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            ContactSortMode.LAST_NAME -> lastNameButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            ContactSortMode.COMPANY -> companyButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            ContactSortMode.DATE -> dateButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
        }
    }

    // The indicator is redrawn after the view tree is recoloured, so it ends up in the current
    // primary colour.
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        (view as? ViewGroup)?.applyColoring(coloring)

        updateSortIndicator(communicator.sortMode.value)
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sort_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateSortIndicator(communicator.sortMode.value)

        nameButton.setOnClickListener(::onNameClicked)
        lastNameButton.setOnClickListener(::onLastNameClicked)
        companyButton.setOnClickListener(::onCompanyClicked)
        dateButton.setOnClickListener(::onDateClicked)
    }
}
