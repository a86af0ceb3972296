/*
 * Reads each list element as a string and converts it to a Core_LanguageEnum through safeValueOf,
 * one enum value per element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum

internal val COREEVENTTRANSLATIONLANGUAGESREADER: (ResponseReader.ListItemReader) -> Core_LanguageEnum =
    {
  Core_LanguageEnum.safeValueOf(it.readString())
}
