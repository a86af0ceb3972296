package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModelProviders
import config.Config as AppConfig2
import com.google.gson.Gson
import com.dravono.apps.core.ui.web.web.WebViewBaseActivity
import javax.inject.Inject

class LoginWebViewActivity : WebViewBaseActivity<LoginViewState, LoginViewModel>() {

    @Inject
    lateinit var navigator: LoginNavigator
    @Inject
    lateinit var gson: Gson

    private val loginFlag by lazy { intent.getBooleanExtra(KEY_PERFORM_LOGIN, false)}

    private fun shouldPerformLogin() = loginFlag

    override fun shouldHandleUrl(url: String): Boolean {
        val parsed = Uri.parse(url)
        // A missing signup parameter counts as false.
        val signup = parsed.getBooleanQueryParameter("signup", false)
        val accessToken = parsed.getQueryParameter("access_token")
        val refreshToken = parsed.getQueryParameter("refresh_token")

        if (parsed.scheme == "dravono"
            && parsed.authority == "registration"
            && accessToken != null && refreshToken != null) {

            if (shouldPerformLogin()) {
                viewModel.login(refreshToken, accessToken)
            } else {
                val signupIntent = navigator.createSignupIntent(this, refreshToken, accessToken, signup)
                startActivity(signupIntent)
            }

            // Returning true consumes the redirect, while a URL lacking either token falls through
            // to the base handling.
            return true
        }
        return super.shouldHandleUrl(url)
    }

    override fun onLoggedOut(loggedOut: Boolean) {

    }

    override val url: String
        get() {
            val baseUrl = super.url
            // Without an event id extra the base URL is used unchanged.
            val eventId = intent.extras?.getString(KEY_EVENT_ID)
                ?: return baseUrl

            // pass the event id as a Base64-encoded JSON "state" query parameter
            val loginState = LoginState(eventId)
            val stateJson = gson.toJson(loginState).toByteArray()
            val stateBase64 = Base64.encodeToString(stateJson, Base64.NO_WRAP)

            // The appended part starts with an ampersand, so the base URL must already hold a
            // query string; Uri.encode escapes the plus, slash and equals signs that Base64 can
            // produce.
            return "$baseUrl&state=${Uri.encode(stateBase64)}"
        }

    override fun createViewModel(): LoginViewModel =
        ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)

    override fun renderStateView(state: LoginViewState) {
        // Only the success flag is acted on, and loading and error states are not shown by this
        // method.
        if (state.didLogIn) {
            finish()
        }
    }

    companion object {
        private const val KEY_PERFORM_LOGIN = "key_perform_login"
        private const val KEY_EVENT_ID = "key_event_id"

        fun createIntent(context: Context, config: AppConfig2,
                              eventId: String?, performLogin: Boolean): Intent {
            val intent = Intent(context, LoginWebViewActivity::class.java)
            // The redirect targets the same dravono scheme and registration authority that
            // shouldHandleUrl intercepts.
            val authUrl  = "https://${config.universalLinkHost}/login?include_refresh_token=true&redirect_url=dravono://registration/signup"
            val bundle = WebViewBaseActivity.bundle(authUrl, null, true)
            bundle.putBoolean(KEY_PERFORM_LOGIN, performLogin)
            bundle.putString(KEY_EVENT_ID, eventId)
            intent.putExtras(bundle)
            return intent
        }
    }
}
