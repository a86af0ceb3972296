package com.dravono.apps.core.ui.web.web

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.core.R
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.StateViewModel

/**
 * Screen showing one web page (extra "url"), titled by the "title" extra; the toolbar shows only
 * when "show_toolbar" is set.
 */
abstract class WebViewBaseActivity<S : Any, VM : StateViewModel<S>> : BaseMvvmActivity<S, VM>() {

    private val toolbarView: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun getToolbar(): Toolbar? = toolbarView

    open val url: String
        get() = intent.extras?.getString(KEY_URL).orEmpty()

    /** Last change to the url before it is loaded. */
    open fun resolveUrl(url: String): String = url

    /** True when the activity takes care of [url] itself, so the web view does not load it. */
    open fun shouldHandleUrl(url: String): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        val extras = intent.extras
        toolbarView.title = extras?.getString(KEY_TITLE)
        toolbarView.visibility = if (extras?.getBoolean(KEY_SHOW_TOOLBAR, true) != false) View.VISIBLE else View.GONE
        toolbarView.setNavigationOnClickListener { finish() }

        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                shouldHandleUrl(request.url.toString())
        }
        webView.loadUrl(resolveUrl(url))
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
        const val KEY_SHOW_TOOLBAR = "show_toolbar"

        fun bundle(url: String, title: String?, showToolbar: Boolean): Bundle =
            bundleOf(KEY_URL to url, KEY_TITLE to title, KEY_SHOW_TOOLBAR to showToolbar)
    }
}
