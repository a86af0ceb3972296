/*
 * Maps the raw GraphQL strings AVAILABLE and UNAVAILABLE to constants, with UNKNOWN__ as the
 * fallback.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_OpenMeetingStatus(
	override val rawValue: String 
) : EnumValue {
	AVAILABLE("AVAILABLE"),
	UNAVAILABLE("UNAVAILABLE"),
	UNKNOWN__("UNKNOWN__")
	;

	companion object {
		/**
		 * Matching is exact and case-sensitive.
		 */
		fun safeValueOf(rawValue: String): Core_OpenMeetingStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__
	}
}
