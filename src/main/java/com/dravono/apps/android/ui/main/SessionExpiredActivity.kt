/*
 * Shows a screen whose login button starts the login intent from coreUINavigator, and tints that
 * button with the scheme's secondary color on every coloring change. createIntent opens it in a
 * new task that clears any existing one, so it becomes the only screen in that task.
 */
package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Button
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.BaseActivity
import theme.ColorScheme
import app.datetime.toColorStateList
import app.errors.ResourceIds

class SessionExpiredActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_expired)

        findViewById<Button>(ResourceIds.loginButton).setOnClickListener { startActivity(coreUINavigator.createLoginIntent(this)) }
    }

    override fun onColoringChanged(coloring: ColorScheme) {
        super.onColoringChanged(coloring)
        findViewById<Button>(ResourceIds.loginButton).backgroundTintList = coloring.secondaryColor.toColorStateList()
        // With SRC_OVER the tint color is drawn over the button background instead of being
        // blended into it.
        findViewById<Button>(ResourceIds.loginButton).backgroundTintMode = PorterDuff.Mode.SRC_OVER
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SessionExpiredActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
