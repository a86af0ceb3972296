package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the generated GeneralInfoQuery.Data parser to the ResponseFieldMapper interface.
 */
class DataFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Data> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Data.invoke(responseReader)
}
