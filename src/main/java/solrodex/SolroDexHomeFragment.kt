/*
 * Web fragment that shows a fixed home page and supplies its own toolbar. On attach it replaces
 * its arguments with the title and start URL, and URLs outside the home host open a separate web
 * view activity.
 */
package solrodex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.base.ToolbarProvider
import com.dravono.apps.core.ui.web.web.WebFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity

/**
 * Web based home page; urls of other hosts are opened in [WebViewActivity]
 */
class SolroDexHomeFragment : WebFragment(), ToolbarProvider {

    override fun shouldInterceptUrl(url: String): Boolean {
        // Without an attached context nothing is intercepted and false is returned.
        return context?.let { context ->
            when {
                // A plain substring test: any URL containing the host text anywhere, even in its
                // path or query, stays in this fragment.
                !url.contains("app.eventhost.example") -> {
                    // Open these urls in a sub web view activity
                    startActivity(WebViewActivity.createIntent(context, url, null))
                    true
                }
                else -> false
            }
        } ?: false
    }

    override fun getToolbar(): Toolbar? {
        return view?.findViewById(R.id.toolbarView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments = createArguments(context.getString(R.string.custom_dev_sirha_title), "https://app.eventhost.example", true, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation failures are reported through showError and yield no view instead of crashing.
        return try {
            inflater.inflate(R.layout.fragment_custom_dev_home_page, container, false)
        } catch (e: Exception) {
            showError(e)
            null
        }
    }

    companion object

}
