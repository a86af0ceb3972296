/*
 * Shows the user's profile tab. It inflates fragment_me, wires each button to a click handler, and
 * redraws the avatar, name, role texts and button visibility from every MeViewState passed to
 * renderContent. Clicks either navigate through MeFragmentDirections, start another activity, fire
 * an ACTION_VIEW intent or call into MeViewModel for logout, language and profile-mask work. The
 * injected PersonMaskRelay stream toggles the mask indicator and asks the view model for the
 * masked profile. When the backend language differs from the stored app language, renderContent
 * opens one language dialog. applyColoring tints tagged button icons and the login button with the
 * active ColorScheme.
 */
package com.dravono.apps.android.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.context.applicationName
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.language.LanguageEnum
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.StyledAlertDialogBuilder
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.NoMask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.PersonMaskRelay
import config.Config as AppSettings
import de.hdodenhof.circleimageview.CircleImageView
import dialogs.AppFullscreenDialog
import app.datetime.applyColoring
import app.datetime.getAllChildViews
import app.datetime.loadOptimizedImage
import app.errors.ViewIds
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import util.ensureHttps
import java.util.Locale
import javax.inject.Inject

class MeFragment : BaseStateFragment<MeViewState, MeViewModel>(), ToolbarProvider {

    override val screenName: String? = "MeTab"
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var maskedPersonCommunicator: PersonMaskRelay
    @Inject
    lateinit var config: AppSettings

    /**
     * Each URL is read from resources on first use. getString needs an attached fragment, so these
     * are only touched from click handlers.
     */
    private val helpUrl by lazy {
        getString(R.string.url_support)
    }
    private val termsOfUseUrl by lazy {
        getString(R.string.url_terms_of_use)
    }
    private val privacyPolicyUrl by lazy {
        getString(R.string.url_privacy_policy)
    }
    private val cookiePolicyUrl by lazy {
        getString(R.string.url_cookie_policy)
    }
    private val legalNoticeUrl by lazy {
        getString(R.string.url_legal_mention)
    }

    /**
     * One dialog instance is reused. showLogoutDialog shows it, and renderContent dismisses it
     * once a state carries an error message.
     */
    private val loadingDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.newMinimalInstance()
    }

    /**
     * Holds the last language dialog so that showLanguageDialog can refuse to open a second one
     * while it is still showing.
     */
    private var languageDialog: AlertDialog? = null

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAppVersion()
        // The "powered by" view is shown only for white-label builds.
        requireView().findViewById<View>(ViewIds.poweredBy).isVisible = config.isWhiteLabel
        requireView().findViewById<View>(ViewIds.peopleButton).setOnClickListener {
            onPeopleClick(it)
        }
        requireView().findViewById<Button>(ViewIds.infoButton).setOnClickListener {
            onInfoClick(it)
        }
        requireView().findViewById<Button>(ViewIds.webViewButton).setOnClickListener {
            onWebViewClick(it)
        }
        requireView().findViewById<Button>(ViewIds.loginButton).setOnClickListener {
            // Unlike the other handlers, this passes the fragment's root view rather than the
            // clicked button; only its context is used.
            onLoginClick(view)
        }
        requireView().findViewById<Button>(ViewIds.logoutButton).setOnClickListener {
            onLogoutClick(it)
        }
        requireView().findViewById<Button>(ViewIds.helpButton).setOnClickListener {
            onHelpClick(it)
        }
        requireView().findViewById<Button>(ViewIds.termsButton).setOnClickListener {
            onTermsClick(it)
        }
        requireView().findViewById<Button>(ViewIds.privacyButton).setOnClickListener {
            onPrivacyClick(it)
        }
        requireView().findViewById<Button>(ViewIds.cookieButton).setOnClickListener {
            onCookieClick(it)
        }
        requireView().findViewById<Button>(ViewIds.legalButton).setOnClickListener {
            onLegalClick(it)
        }
        requireView().findViewById<Button>(ViewIds.settingsButton).setOnClickListener {
            onSettingsClick(it)
        }
        requireView().findViewById<Button>(ViewIds.contactsButton).setOnClickListener {
            onContactsClick(it)
        }
        requireView().findViewById<Button>(ViewIds.exhibitorButton).setOnClickListener {
            onTeamWebClick(it)
        }
        requireView().findViewById<Button>(ViewIds.organizerButton).setOnClickListener {
            onStudioClick(it)
        }

            // Mask updates arrive for as long as the view lives. The subscription is handed to
            // disposeOnDestroyView, so a recreated view subscribes again here.
            maskedPersonCommunicator.observeMask()
                .subscribeBy(onNext = this::onMaskLoaded, onError = this::onMaskLoadingError)
        .disposeOnDestroyView()
    }

    private fun performLogout() {
        viewModel.logOut()
    }

    private fun showInfoDialog() {
        AppFullscreenDialog().also { dialog ->
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
            dialog.show(childFragmentManager, null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_settings, menu)
    }

    /**
     * The options menu is enabled here so that onCreateOptionsMenu and onPrepareOptionsMenu run.
     * onEventJoined is called both here and on every onResume.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setHasOptionsMenu(true)
        viewModel.onEventJoined()
    }

    /**
     * Returns true only for the scan action, after navigating to it. Any other item falls through
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionScan -> {
                MeFragmentDirections.actionSwapcode().also {
                    findNavController().navigate(it)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.actionScan)?.let {
            // Scan is visible only when both checks pass. For example, a logged-in white-label
            // build hides it.
            it.isVisible = viewModel.isLoggedIn() && !config.isWhiteLabel
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onEventJoined()
    }

    /**
     * Called with each new state. Every view is set from the state on each call, so a field that
     * turns null also clears what was shown.
     */
    override fun renderContent(state: MeViewState) {
        // With an image the avatar is loaded through loadOptimizedImage. Without one it is
        // cleared, so a previous user's picture does not stay on screen.
        state.user?.image?.let {
            requireView().findViewById<ImageView>(ViewIds.avatar).loadOptimizedImage(it)
        } ?: run {
            requireView().findViewById<CircleImageView>(ViewIds.avatar).setImageDrawable(null)
        }
        requireView().findViewById<TextView>(ViewIds.nameView).text = state.user?.name
        // Only a null position or company falls back to the placeholder. An empty string is shown
        // as empty.
        requireView().findViewById<TextView>(ViewIds.positionView).text = state.user?.position ?: getString(R.string.add_job_placeholder)
        requireView().findViewById<TextView>(ViewIds.companyView).text = state.user?.company ?: getString(R.string.add_company_placeholder)
        // Uses the first character of the name, for example "Maria" gives "M". A null or empty
        // name gives an empty string.
        requireView().findViewById<TextView>(ViewIds.initialsView).text = state.user?.name?.firstOrNull()?.toString().orEmpty()
        requireView().findViewById<View>(ViewIds.exhibitorButton).isVisible = state.displayExhibitorButton
        requireView().findViewById<View>(ViewIds.organizerButton).isVisible = state.displayOrganizerButton
        // The separator is visible when at least one of the two buttons is. If both are hidden, it
        // is hidden too.
        requireView().findViewById<View>(ViewIds.organizerSeparator).isVisible = state.displayExhibitorButton || state.displayOrganizerButton

        // language popup if the backend language differs from the app language
        state.backendLanguage
            // only display if the backend language currently loaded is different than the current app language
            ?.takeIf { it != findLanguageByName(preferencesManager.appLanguage) }
            ?.let { backendLanguage ->
                showLanguageDialog(findLanguageByName(preferencesManager.appLanguage), backendLanguage)
            }

        // People, logout and contacts appear only when logged in, and login appears only when
        // logged out. The two groups are never visible together.
        listOf(ViewIds.peopleButton, ViewIds.logoutButton, ViewIds.contactsButton).forEach {
            requireView().findViewById<View>(it).isVisible = state.isLoggedIn
        }
        requireView().findViewById<View>(ViewIds.loginButton).isVisible = !state.isLoggedIn
        requireView().findViewById<View>(ViewIds.skeleton).isVisible = state.isLoading
        requireView().findViewById<View>(ViewIds.mainLayout).isVisible = !state.isLoading
        // The loading dialog from the logout flow is closed only on an error state. A successful
        // logout leaves its dismissal to other state changes.
        if (state.errorMessage != null) loadingDialog.dismiss()
    }

    override fun createViewModel(): MeViewModel {
        return ViewModelProvider(this, viewModelFactory)[MeViewModel::class.java]
    }

    @SuppressLint("SetTextI18n")
    private fun showAppVersion() {
        context?.let { context ->
            try {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName = pInfo.versionName
                val versionCode = pInfo.versionCode
                requireView().findViewById<TextView>(ViewIds.versionTextView).text = context.applicationName() + " " + versionName + " / " + versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.logError(e, "Error reading version name")
            }
        }
    }

    /**
     * Matches the stored preference string against each LanguageEnum's toString(). An unknown
     * string or null yields null, and showLanguageDialog then does nothing.
     */
    private fun findLanguageByName(name: String?): LanguageEnum? {
        if (name == null) {
            return null
        } else {
            return LanguageEnum.values().firstOrNull {
                // LanguageEnum to string
                it.toString() == name
            }
        }
    }

    /**
     * Nothing happens if the fragment is detached. Cancel only dismisses; confirm dismisses, shows
     * the loading dialog, then asks the view model to log out.
     */
    private fun showLogoutDialog() {
        val context = this.context ?: return
        StyledAlertDialogBuilder(context, R.style.AlertDialogTheme)
                .setTitle(R.string.common_log_out)
                .setMessage(R.string.logout_title_message)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.common_log_out) { dialog, _ ->
                    dialog.dismiss()
                    // The loading dialog is shown before the logout call; a failed logout's error
                    // state dismisses it (renderContent).
                    loadingDialog.show(childFragmentManager, null)
                    performLogout()
                }.show()
    }

    /**
     * The indicator is visible only for a ProfileMask. Only that case triggers fetchProfileMask;
     * NoMask and any other Mask subtype leave the view model untouched.
     */
    private fun onMaskLoaded(mask: Mask) {
        requireView().findViewById<View>(ViewIds.maskIndicator).isVisible = mask is ProfileMask

        when (mask) {
            is ProfileMask -> {
                viewModel.fetchProfileMask()
            }
            is NoMask -> {
                // noop
            }
        }
    }

    private fun onMaskLoadingError(throwable: Throwable) {
        Logger.logError(throwable, "Error getting the masked profile!")
    }

    /**
     * Opens the carousel with a one-item list holding the current user at index 0, scoped to the
     * selected event. It does nothing when detached or when no user is loaded.
     */
    private fun openPeopleCarousel() {
        val context = this.context ?: return
        val user = viewModel.state.user ?: return
        PeopleCarouselActivity
                .createIntentForUsers(context, listOf(user), 0, viewModel.getSelectedEventId())
                .also { intent ->
                    startActivity(intent)
                }
    }

    private fun openWebView() {

        val context = this.context ?: return

        val intent = WebViewActivity
                .createIntent(context, viewModel.getSupportUrl(), null)

        startActivity(intent)
    }

    private fun onPeopleClick(view: View) {
        openPeopleCarousel()
    }

    private fun onInfoClick(view: View) {
        showInfoDialog()
    }

    private fun onSettingsClick(view: View) {
        MeFragmentDirections.actionSettings()
                .also {
                    findNavController().navigate(it)
                }
    }

    private fun onContactsClick(view: View) {
        MeFragmentDirections.actionContacts()
                .also {
                    findNavController().navigate(it)
                }
    }

    /**
     * Nothing opens when the app config or its teamWebDomain is null. Otherwise the domain is
     * passed through ensureHttps before openUrl.
     */
    private fun onTeamWebClick(view: View) {
        viewModel.getAppConfig()?.teamWebDomain
            ?.let { openUrl(it.ensureHttps()) }
    }

    /**
     * Unlike teamWeb, this opens a fixed address instead of one from the app config.
     */
    private fun onStudioClick(view: View) {
        openUrl("https://studio.eventplatform.example")
    }

    private fun onWebViewClick(view: View) {
        openWebView()
    }

    private fun onLoginClick(view: View) {
        LoginWebViewActivity
                .createIntent(view.context, config, null, true)

                .also {
                    startActivity(it)
                }
    }

    private fun onLogoutClick(view: View) {
        showLogoutDialog()
    }

    private fun onHelpClick(view: View) {
        // The button's own label becomes the title of the external-URL destination, so the screen
        // title follows the button text.
        openExternalUrl(helpUrl, requireView().findViewById<Button>(ViewIds.helpButton).text.toString())
    }

    private fun onTermsClick(view: View) {
        openExternalUrl(termsOfUseUrl, requireView().findViewById<Button>(ViewIds.termsButton).text.toString())
    }

    private fun onPrivacyClick(view: View) {
        openExternalUrl(privacyPolicyUrl, requireView().findViewById<Button>(ViewIds.privacyButton).text.toString())
    }

    private fun onCookieClick(view: View) {
        openExternalUrl(cookiePolicyUrl, requireView().findViewById<Button>(ViewIds.cookieButton).text.toString())
    }

    private fun onLegalClick(view: View) {
        openExternalUrl(legalNoticeUrl, requireView().findViewById<Button>(ViewIds.legalButton).text.toString())
    }

    /**
     * Bails out when the app language is unknown, when a dialog is already showing (renderContent
     * may run many times) or when detached. The dialog is stored before show() so that the next
     * render sees it.
     */
    private fun showLanguageDialog(appLanguage: LanguageEnum?, backendLanguage: LanguageEnum) {

        appLanguage ?: run { return }
        if (languageDialog?.isShowing == true) return
        
        val context = context ?: return
            
        val layout = layoutInflater.inflate(R.layout.dialog_language_preference, null)

        layout.findViewById<TextView>(ViewIds.languageTitle).text = context.getString(R.string.languages_dont_match_title)
        layout.findViewById<TextView>(ViewIds.languageExplanation).text = context.getString(R.string.languages_dont_match_explanation)

        // Each button is labelled with its language's display-name resource. The backend option
        // and the app option always sit on their own fixed buttons.
        layout.findViewById<Button>(ViewIds.backendLanguageButton).text = context.getString(backendLanguage.languageName)
        layout.findViewById<Button>(ViewIds.appLanguageButton).text = context.getString(appLanguage.languageName)

        val dialog = StyledAlertDialogBuilder(context)
            .setView(layout)
            .create()
    
        languageDialog = dialog
        dialog.show()

        // Choosing the backend language does not dismiss the dialog. Instead, startMainActivity
        // clears the task, which takes the dialog's activity with it.
        layout.findViewById<Button>(ViewIds.backendLanguageButton)
            .setOnClickListener { onBackendLanguageClick(backendLanguage) }
        layout.findViewById<Button>(ViewIds.appLanguageButton)
            .setOnClickListener { onLanguageClick(appLanguage, dialog) }
    }

    /**
     * Keeps the app language: the view model is asked to apply it and the dialog closes, with no
     * restart.
     */
    private fun onLanguageClick(language: LanguageEnum, popupDialog: AlertDialog) {
        viewModel.changeLanguage(language)
        popupDialog.dismiss()
    }

    /**
     * The backend language is saved first, so the rebuilt MainActivity starts with it.
     */
    private fun onBackendLanguageClick(language: LanguageEnum) {
        viewModel.saveLanguage(language)
        startMainActivity()
    }

    private fun startMainActivity() {
        val context = context ?: return
        
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task and makes
        // MainActivity the new root.
        startActivity(MainActivity.createIntent(context)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
    }
    /**
     * Opens the page inside the app's navigation graph rather than through an external intent.
     */
    private fun openExternalUrl(url: String, title: String) {
        MeFragmentDirections.externalUrl(url, title)
            .also {
                findNavController().navigate(it)
            }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW. It does nothing if the fragment is
     * detached.
     */
    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context?.startActivity(intent)
    }

    override fun applyColoring(colorScheme: ColorScheme) {
        super.applyColoring(colorScheme)

        // handle icon tinting on Buttons
        val tagTag = context?.getString(R.string.tagColorableText)
        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // compound drawable index: right (2) in RTL layouts, left (0) otherwise
        val drawableEndIndex = if (isRtl) 2 else 0

        val root = requireView().findViewById<ViewGroup>(ViewIds.root)
        root.applyColoring(colorScheme)
        (requireView().findViewById<View>(ViewIds.root) as? ViewGroup)
            ?.getAllChildViews()
            ?.forEach {
                when (it) {
                    is Button -> {
                        if (it.tag == tagTag) {
                            // The tint is posted to the button's message queue, so it runs after
                            // the current frame's work. A null drawable in that slot is skipped.
                            it.post {
                                // SRC_ATOP keeps the icon's shape and replaces its colour with the
                                // secondary colour.
                                it.compoundDrawables[drawableEndIndex]?.colorFilter = PorterDuffColorFilter(colorScheme.secondaryColor, PorterDuff.Mode.SRC_ATOP)
                            }
                        }
                    }
                }
            }

        // tint the login button background with the primary color
        requireView().findViewById<Button>(ViewIds.loginButton).background.colorFilter = PorterDuffColorFilter(colorScheme.primaryColor, PorterDuff.Mode.SRC_OVER)
    }
}
