package com.dravono.apps.core.data

import android.net.Uri

object ImageUrlBuilder {

	/**
	 * Width and height default to 0 and are always sent, so the query always carries w and h even
	 * when no size is requested. The image service's address is the setting image_service_url.
	 */
	fun buildUrl(serviceUrl: String, originalUrl: String, width: Int = 0, height: Int = 0): String {
		return Uri.parse(serviceUrl).buildUpon()
			.appendQueryParameter("u", originalUrl)
			.appendQueryParameter("w", width.toString())
			.appendQueryParameter("h", height.toString())
			.build()
			.toString()
	}
}
