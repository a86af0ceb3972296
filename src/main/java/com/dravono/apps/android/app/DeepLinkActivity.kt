package com.dravono.apps.android.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import deeplink.DeepLinkModule
import deeplink.SignUpDeepLinkParser

/**
 * Dispatches the incoming deep link to its target and closes right away.
 */
class DeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLinkDispatcher = DeepLinkModule(SignUpDeepLinkParser())

        deepLinkDispatcher.dispatchFrom(this)
        finish()
    }
}
