/*
 * Implements Apollo's ResponseFieldMapper for GeneralInfoQuery.Suggested, with parsing delegated
 * to Suggested's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SuggestedFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Suggested> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Suggested.invoke(responseReader)
}
