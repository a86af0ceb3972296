/*
 * Maps each raw GraphQL enum string to a constant of this enum.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_MyVisitTab(
	override val rawValue: String 
) : EnumValue {
	SCHEDULE("SCHEDULE"),
	MEETINGS("MEETINGS"),
	CONNECTED_EVENT_PEOPLE("CONNECTED_EVENT_PEOPLE"),
	BOOKMARKED_BRAVANO("BOOKMARKED_BRAVANO"),
	BOOKMARKED_PRODUCTS("BOOKMARKED_PRODUCTS"),
	MY_VIDEOS("MY_VIDEOS"),
	UNKNOWN__("UNKNOWN__")
	;

	companion object {
		/**
		 * Linear search over values(); a string matching no constant yields UNKNOWN__ rather than
		 * an exception.
		 */
		fun safeValueOf(rawValue: String): Core_MyVisitTab = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
