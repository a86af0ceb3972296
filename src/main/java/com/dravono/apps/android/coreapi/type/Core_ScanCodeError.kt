/*
 * Error reasons a code scan can report through the GraphQL API.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_ScanCodeError(override val rawValue: String) : EnumValue {
  CODE_NOT_FOUND("CODE_NOT_FOUND"),
  FEATURE_NOT_ALLOWED("FEATURE_NOT_ALLOWED"),
  USER_NOT_IN_EVENT("USER_NOT_IN_EVENT"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Returns UNKNOWN__ when no constant's rawValue equals the input, for example the lowercase
     * "code_not_found".
     */
    fun safeValueOf(rawValue: String): Core_ScanCodeError {
      return values().find {
        it.rawValue == rawValue
      } ?: UNKNOWN__
    }
  }
}
