package com.dravono.apps.android.ui.contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import app.datetime.applyColorScheme
import app.datetime.setButtonDrawable
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseStateFragment2
import com.dravono.apps.core.ui.base.ToolbarProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_sort_mode.*

class SortModeFragment : BaseStateFragment2(),
    ToolbarProvider {

    @Inject
    internal lateinit var communicator: ContactsCommunicator

    // Navigation happens before the sort mode is stored, so the screen pops even if the
    // communicator reacts synchronously.
    private fun applySortMode(sortMode: SortMode) {
        findNavController().w()

        communicator.setSortMode(sortMode)
    }

    private fun onNameClicked(view: View) {
        applySortMode(SortMode.NAME)
    }

    private fun onLastNameClicked(view: View) {
        applySortMode(SortMode.LAST_NAME)
    }

    private fun onCompanyClicked(view: View) {
        applySortMode(SortMode.COMPANY)
    }

    private fun onDateClicked(view: View) {
        applySortMode(SortMode.DATE)
    }

    // Only the button for the active mode gets the check drawable; the others are not cleared
    // here, so a changed mode while visible could leave two checks.
    private fun updateSortIndicator(sortMode: SortMode) {
        val color = appColoringManager.currentScheme().primaryColor
        when (sortMode) {
            SortMode.NAME -> nameButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            SortMode.LAST_NAME -> lastNameButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            SortMode.COMPANY -> companyButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
            SortMode.DATE -> dateButton.setButtonDrawable(right = R.drawable.ic_check_small, color = color)
        }
    }

    // Applying the scheme to the whole view tree may restyle the buttons, so the indicator is
    // redrawn afterwards in the scheme's primary color.
    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)

        (view as? ViewGroup)?.applyColorScheme(coloring)

        updateSortIndicator(communicator.sortMode)
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbarView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sort_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the mode the communicator already holds, before any button can be tapped.
        updateSortIndicator(communicator.sortMode)

        nameButton.setOnClickListener(::onNameClicked)
        lastNameButton.setOnClickListener(::onLastNameClicked)
        companyButton.setOnClickListener(::onCompanyClicked)
        dateButton.setOnClickListener(::onDateClicked)
    }
}
