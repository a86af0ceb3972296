/*
 * Lists the app languages, lets the user pick one and saves it through LanguageViewModel.
 * Languages are requested when the fragment attaches. Each rendered state replaces the adapter
 * items and keeps them in items so a selection can be passed back to the view model. A click
 * records the chosen language and country and decides whether the Save action is shown. Once the
 * state reports localeChanged, the app is restarted or, for Vietnamese in Vietnam, the user is
 * asked to close it.
 */
package com.dravono.apps.android.ui.me.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.ToolbarProvider
import java.util.Locale
import kotlin.system.exitProcess
import theme.ColorScheme
import app.errors.ResourceIds


class LanguageFragment : BaseStateFragment<LanguageViewState, LanguageViewModel>(), ToolbarProvider {

    private val adapter = LanguageAdapter()
    private var items: List<LanguageItem>? = null

    /**
     * These start as the current locale and are replaced on each list click; Save reads them.
     */
    private var languageCode: String = Locale.getDefault().language
    private var countryCode: String = Locale.getDefault().country

    /**
     * Read by onPrepareOptionsMenu to show or hide Save; it stays false until a click enables it.
     */
    private var canSave = false

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.loadLanguages()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_language, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_language, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.actionSave).isVisible = canSave
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionSave -> {
                viewModel.saveLanguage(languageCode, countryCode)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(ResourceIds.recyclerView).layoutManager = LinearLayoutManager(context)

        adapter.setItemClickListener { item, _ ->
            val selectedCountry = Locale.getDefault().country
            val itemCountry = (item as? LanguageOption)?.languageEnum?.languageCountry

            // Example: with the default locale en_US, picking an option whose country is US and
            // code is en leaves Save hidden, while any other language or country shows it. A click
            // on a non-LanguageOption row gives a null country, which never equals the locale's
            // country string, so Save is shown.
            canSave =
                if (selectedCountry == itemCountry) Locale.getDefault().language != (item as? LanguageOption)?.languageEnum?.languageCode
                else true

            // Rebuilds the menu so onPrepareOptionsMenu sees the new canSave.
            activity?.invalidateOptionsMenu()
            viewModel.updateLanguageSelection(items, item as? LanguageOption)
            adapter.notifyDataSetChanged()

            // Non-option rows fall back to the current locale's codes.
            languageCode = (item as? LanguageOption)?.languageEnum?.languageCode ?: Locale.getDefault().language
            countryCode = (item as? LanguageOption)?.languageEnum?.languageCountry ?: Locale.getDefault().country
        }
    }

    override fun renderContent(state: LanguageViewState) {
        view?.findViewById<View>(ResourceIds.loader)!!.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        items = state.languageList

        adapter.setItems(state.languageList)

        if (state.localeChanged) checkLanguageAndRestart()
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        adapter.setColoring(coloring)
    }

    override fun createViewModel(): LanguageViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(LanguageViewModel::class.java)

    private fun checkLanguageAndRestart() {
        // The state may arrive after the fragment has detached; without a context neither the
        // dialog nor the intent can be built.
        if (context == null) {
            return
        }

        val currentLanguage = Locale.getDefault().language
        val currentCountry = Locale.getDefault().country

        // Only the vi/VN locale gets the restart dialog. Every other locale relaunches
        // MainActivity with NEW_TASK and CLEAR_TASK, which clears the existing task's back stack.
        if (currentLanguage == "vi" && currentCountry == "VN") {
            val viVNLanguageName = requireContext().getString(LanguageEnum.VI_VN.languageName)
            showRestartDialog(viVNLanguageName)
        } else {
            startActivity(
                MainActivity.createIntent(requireContext())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    private fun showRestartDialog(viVNLanguageName: String) {
        val title = requireContext().getString(R.string.change_language_prompt)
        // The prompt string takes the language name as its format argument.
        val message = String.format(title, viVNLanguageName)

        // Confirming ends the process with status 0 rather than relaunching; cancelling only
        // closes the dialog.
        val dialog = StyledAlertDialogBuilder(requireContext())
            .setTitle(R.string.common_restart_required)
            .setMessage(message)
            .setPositiveButton(R.string.common_change_and_close_app) { _, _ ->
                exitProcess(0)
            }
            .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()

        dialog.show()
    }
}
