/*
 * Opens a document in WebViewActivity from its url and name; it can serve directly as a (Document,
 * Int) click lambda, and it ignores the position.
 */
package com.dravono.apps.core.ui.adapter.vh.document

import android.content.Context
import com.dravono.apps.core.ui.web.web.WebViewActivity

class DocumentOpener(private val context: Context) : (Document, Int) -> Unit {

    override fun invoke(document: Document, position: Int) {
        openDocument(document, position)
    }

    fun openDocument(document: Document, position: Int) {
        val intent = WebViewActivity.createIntent(context, document.url, document.name)
        context.startActivity(intent)
    }
}
