/*
 * Drives the settings screen, whose state comes from SettingsViewModel: onCreateView inflates the
 * layout, onViewCreated fills the language button and theme choice and attaches every click and
 * change listener, and renderContent draws each posted SettingsViewState. Data is requested again
 * on every onResume, so the screen refreshes after the language screen or the web view closes. A
 * change to the online-status switch goes to the view model, while a theme choice is saved in
 * PreferencesManager, applied through AppCompatDelegate and followed by a fresh MainActivity.
 */
package com.dravono.apps.android.ui.me.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.SwapSwitch
import java.util.Locale
import javax.inject.Inject

class SettingsFragment : BaseStateFragment<SettingsViewState, SettingsViewModel>(), ToolbarProvider {

    /**
     * Holds the stored theme mode, read to preselect a theme button and written whenever a theme
     * is picked.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    private fun openMainActivity() {
        startActivity(MainActivity.createIntent(requireContext()))
    }

    /**
     * Gives the base class the toolbar from this fragment's own layout; it is null until the view
     * exists.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    override fun renderContent(state: SettingsViewState) {
        // The switch shows onlineStatusShowing, which is true by default until the self user has
        // loaded.
        view?.findViewById<SwapSwitch>(R.id.onlineStatusSwitch)!!.setChecked(state.onlineStatusShowing)
        // The online-status switch is shown only to logged-in users; GONE also removes the space
        // it takes up.
        view?.findViewById<View>(R.id.onlineStatusSwitch)!!.visibility =
            if (state.isLoggedIn) View.VISIBLE else View.GONE
    }

    override fun applyColoring(coloring: ColorScheme) {
        super.applyColoring(coloring)
        // Passes the scheme on to the switch after the base class has applied it to the rest of
        // the screen.
        view?.findViewById<SwapSwitch>(R.id.onlineStatusSwitch)!!.setColoring(coloring)
    }

    override fun onResume() {
        super.onResume()
        // The data is reloaded on each resume, not once in onViewCreated, so changes made on other
        // screens appear on return.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label shows the device's default locale in its own language, not a value from the
        // view state.
        this.view?.findViewById<Button>(R.id.languageButton)!!.text = Locale.getDefault().displayLanguage
        this.view?.findViewById<Button>(R.id.languageButton)!!.setOnClickListener { onLanguageClicked(it) }

        this.view?.findViewById<SwapSwitch>(R.id.onlineStatusSwitch)!!
            .setOnCheckedChangeListener { buttonView, isChecked -> onOnlineStatusChanged(buttonView, isChecked) }

        this.view?.findViewById<Button>(R.id.webConfigurationButton)!!.setOnClickListener { onWebSettingsClicked(it) }

        // The stored mode picks the button: MODE_NIGHT_NO gives themeLight, MODE_NIGHT_YES gives
        // themeDark, and any other value, such as MODE_NIGHT_FOLLOW_SYSTEM, gives themeAutomatic.
        this.view?.findViewById<RadioGroup>(R.id.themeRadioGroup)!!.check(
            when (preferencesManager.themeMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> R.id.themeLight
                AppCompatDelegate.MODE_NIGHT_YES -> R.id.themeDark
                else -> R.id.themeAutomatic
            }
        )

        // The listener is attached after check() so that preselecting the saved theme does not
        // call onThemeSelected and restart MainActivity.
        this.view?.findViewById<RadioGroup>(R.id.themeRadioGroup)!!
            .setOnCheckedChangeListener { radioGroup, checkedId -> onThemeSelected(radioGroup, checkedId) }
    }

    private fun onLanguageClicked(view: View) {
        findNavController().navigate(SettingsFragmentDirections.toLanguage())
    }

    private fun onOnlineStatusChanged(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.updateOnlineStatusVisibility(isChecked)
    }

    private fun onWebSettingsClicked(view: View) {
        // appConfig stays null until the view model's config fetch succeeds, so a click before
        // then does nothing.
        viewModel.appConfig?.appWebDomain?.let {
            // The settings path is added to the configured web domain, so a domain d opens
            // d/settings.
            startActivity(WebViewActivity.createIntent(requireContext(), "$it/settings", null))
        }
    }

    private fun onThemeSelected(group: RadioGroup, checkedId: Int) {
        // Each of the three buttons saves and applies its mode and then starts MainActivity; any
        // other id is ignored.
        when (checkedId) {
            R.id.themeAutomatic -> {
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                openMainActivity()
            }
            R.id.themeLight -> {
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
                openMainActivity()
            }
            R.id.themeDark -> {
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
                openMainActivity()
            }
        }
    }

    private fun applyThemeMode(mode: Int) {
        // The mode is saved before it is applied, so the next onViewCreated preselects the
        // matching button.
        preferencesManager.themeMode = mode
        // This sets the night mode for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
