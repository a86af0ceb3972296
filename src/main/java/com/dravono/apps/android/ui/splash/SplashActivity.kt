/*
 * Shows a full-screen splash layout, chooses the next screen from the login state, and after a 400
 * ms delay starts that screen and finishes itself. Sessions that are not logged in or have no user
 * go to the main screen in guest mode and to the welcome screen otherwise. For a logged-in user it
 * first starts the config preload and tags logging and analytics with the user id. Every creation
 * also clears the single-community launch flag.
 */
package com.dravono.apps.android.ui.splash

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseActivity
import com.dravono.apps.feature.login.welcome.WelcomeActivity
import javax.inject.Inject
import app.navigation.ConfigLoader
import util.AppLogger

class SplashActivity : BaseActivity() {

    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var dataPreloader: ConfigLoader

    override fun onLoggedOut(wasLoggedIn: Boolean) {
        // nothing to do here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        applyFullscreen()
        launchNextScreen()

        // Runs on every creation of this screen, so the flag starts from false each time the app
        // passes through the splash.
        preferencesManager.alreadyLaunchedSingleCommunity = false
    }

    private fun applyFullscreen() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun launchNextScreen() {

       val user = accessRepository.selfUser

       val nextIntent = when {
           // A null user forces this branch even when isLoggedIn is true, which also lets the else
           // branch read user.userId without a null check.
           !accessRepository.isLoggedIn || user == null ->
               if (accessRepository.isInGuestMode) {
                   MainActivity.createIntent(this)
               } else WelcomeActivity.createIntent(this)

           else -> {
               // start preloading data before the main screen opens
               dataPreloader.load()
               AppLogger.setUserId(user.userId)
               analytics.setUserId(user.userId)
               MainActivity.createIntent(this)
           }
       }

        // The delay keeps the splash visible briefly, and finish() keeps Back on the next screen
        // from returning here.
        Handler().postDelayed({ startActivity(nextIntent); finish() }, 400)
    }
}
