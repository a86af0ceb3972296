package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the GeneralInfoQuery.Suggested parser to the ResponseFieldMapper interface.
 */
class SuggestedFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Suggested> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Suggested.invoke(responseReader)
}
