/*
 * Turns login tokens received by intent into a login screen launch. createIntent packs the two
 * tokens and two flags into extras under private keys. onCreate reads them back and asks
 * LoginNavigator for the next intent, or finishes at once if either token is missing.
 */
package com.dravono.apps.android.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLink
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.feature.login.LoginNavigator
import javax.inject.Inject

/**
 * Launches from these URIs run the same onCreate, so they only navigate when both token extras are
 * present.
 */
@DeepLink(
    "expo://registration/event",
    "expo://registration/signup",
    "expo://registration/login"
)
class SignUpActivity : BaseActivity() {

    companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_SIGNUP = "signup"
        private const val KEY_CLEAR_BACK_STACK = "clear_back_stack"

        fun createIntent(
            context: Context?,
            refreshToken: String?,
            accessToken: String?,
            signup: Boolean,
            clearBackStack: Boolean
        ): Intent {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(KEY_ACCESS_TOKEN, accessToken)
            intent.putExtra(KEY_REFRESH_TOKEN, refreshToken)
            intent.putExtra(KEY_SIGNUP, signup)
            intent.putExtra(KEY_CLEAR_BACK_STACK, clearBackStack)
            return intent
        }
    }

    @Inject
    lateinit var navigator: LoginNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accessToken = intent.getStringExtra(KEY_ACCESS_TOKEN)
        val refreshToken = intent.getStringExtra(KEY_REFRESH_TOKEN)
        // Missing flags default to true; for example, an intent carrying only the two tokens
        // starts a signup flow that clears the back stack.
        val signup = intent.getBooleanExtra(KEY_SIGNUP, true)
        val clearBackStack = intent.getBooleanExtra(KEY_CLEAR_BACK_STACK, true)
        if (accessToken != null && refreshToken != null) {
            val signUpIntent = navigator.createLoginIntent(
                this, refreshToken, accessToken, signup
            )
            if (clearBackStack) {
                // Assigning flags replaces any flags the navigator set, and NEW_TASK together with
                // CLEAR_TASK makes the login screen the root of a fresh task.
                signUpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(signUpIntent)
        } else {
            finish()
        }
    }
}
