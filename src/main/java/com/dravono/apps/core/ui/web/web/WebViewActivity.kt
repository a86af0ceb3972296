/*
 * Shows a url in WebViewBaseActivity's web view, with a plain DefaultViewModel and no state
 * rendering.
 */
package com.dravono.apps.core.ui.web.web

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProviders
import com.dravono.apps.core.ui.base.DefaultViewModel
import com.dravono.apps.core.ui.base.ViewState

/**
 * In-app browser for a url, [type] being the title shown above it.
 */
open class WebViewActivity : WebViewBaseActivity<ViewState, DefaultViewModel>() {

    override fun createViewModel(): DefaultViewModel {
        return ViewModelProviders.of(this).get(DefaultViewModel::class.java)
    }

    override fun renderStateView(state: ViewState) {}

    companion object {
        /**
         * The type string fills the title extra, so it becomes the toolbar title that the base
         * activity sets in onCreate.
         */
        fun createIntent(context: Context, url: String, type: String?, showToolbar: Boolean = true): Intent =
            Intent(context, WebViewActivity::class.java).putExtras(bundle(url, type, showToolbar))
    }
}
