/*
 * Builds the intents the login flow opens: the login and signup screens, which take the token pair
 * and a create-account flag, and the home screen.
 */
package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent

interface LoginNavigator {
    fun createLoginIntent(context: Context, refreshToken: String, accessToken: String,
                          createAccount: Boolean): Intent

    fun createSignupIntent(context: Context, refreshToken: String, accessToken: String,
                          createAccount: Boolean): Intent

    fun createHomeIntent(context: Context): Intent
}
