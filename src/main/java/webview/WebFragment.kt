package webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dravono.apps.core.ui.base.BaseStateFragment2

/**
 * A web page shown inside the main screen (its custom tab), at the "url" argument; Back goes
 * through the page's own history first.
 */
class WebFragment : BaseStateFragment2() {

    private val webView: WebView? get() = view as? WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(KEY_URL)?.let { (view as WebView).loadUrl(it) }
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun goBack() {
        webView?.goBack()
    }

    companion object {
        const val KEY_URL = "url"
    }
}
