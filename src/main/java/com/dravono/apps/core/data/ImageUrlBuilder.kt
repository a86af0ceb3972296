package com.dravono.apps.core.data

import android.net.Uri

object ImageUrlBuilder {

	/**
	 * Width and height default to 0 and are always sent, so the query always carries w and h even
	 * when no size is requested.
	 */
	fun buildUrl(originalUrl: String, width: Int = 0, height: Int = 0): String {
		return Uri.Builder()
			.scheme("https")
			.authority("img.imagehost.example")
			.appendQueryParameter("u", originalUrl)
			.appendQueryParameter("w", width.toString())
			.appendQueryParameter("h", height.toString())
			.build()
			.toString()
	}
}
