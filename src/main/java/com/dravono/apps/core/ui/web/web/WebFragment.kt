package com.dravono.apps.core.ui.web.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.DefaultStateFragment
import com.dravono.apps.core.ui.base.ToolbarProvider

/**
 * A web page inside a screen (the main screen's custom tab, an outside page, a web home page), at
 * the "url" argument, with an optional toolbar; subclasses may take over the links the page opens
 * through [shouldInterceptUrl]. Back goes through the page's own history first.
 */
open class WebFragment : DefaultStateFragment(), ToolbarProvider {

    override fun getToolbar(): Toolbar? = view?.findViewById(R.id.toolbarView)

    /** True when the fragment handles [url] itself, so the page does not load it. */
    open fun shouldInterceptUrl(url: String): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_custom_dev_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: return
        view.findViewById<Toolbar>(R.id.toolbarView)?.apply {
            title = args.getString(KEY_TITLE)
            isVisible = args.getBoolean(KEY_SHOW_TOOLBAR, true)
        }
        view.findViewById<WebView>(R.id.webView)?.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(args.getBoolean(KEY_ZOOM, false))
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    shouldInterceptUrl(request.url.toString())
            }
            args.getString(KEY_URL)?.let { loadUrl(it) }
        }
    }

    fun canGoBack(): Boolean = view?.findViewById<WebView>(R.id.webView)?.canGoBack() == true

    fun goBack() {
        view?.findViewById<WebView>(R.id.webView)?.goBack()
    }

    protected fun showError(error: Throwable) {
        showErrorMessage(error.message ?: error.javaClass.simpleName)
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_SHOW_TOOLBAR = "show_toolbar"
        private const val KEY_ZOOM = "zoom"

        fun createArguments(title: String?, url: String, showToolbar: Boolean, zoom: Boolean): Bundle =
            bundleOf(KEY_TITLE to title, KEY_URL to url, KEY_SHOW_TOOLBAR to showToolbar, KEY_ZOOM to zoom)
    }
}
