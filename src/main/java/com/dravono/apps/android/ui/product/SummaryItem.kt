/*
 * Display data for one summary entry: title, optional category and images, and bookmark flag.
 */
package com.dravono.apps.android.ui.product

data class SummaryItem(
	val title: String,
	val categoryName: String?,
	val isBookmarked: Boolean,
	val imageUrl: String?,
	val additionalImages: List<String?>?,
) : IdentifiedItem()
