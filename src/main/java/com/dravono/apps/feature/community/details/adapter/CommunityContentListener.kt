/*
 * Declares the callbacks a host implements to react to links, images, sponsor actions, address
 * selection, URLs, retry and dismiss.
 */
package com.dravono.apps.feature.community.details.adapter

import app.home.items.Address
import app.home.items.Sponsor
import app.home.items.ViewItem

interface CommunityContentListener {

    fun onLinkClicked(link: String)
    fun onImageClicked(content: ViewItem)
    fun onAction(action: Sponsor)
    fun onItemSelected(item: Address)
    fun onUrlClicked(url: String)
    fun onRetry()
    fun onDismiss()
}
