package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.PageInfo2.Fragments type, and
 * builds the value only by calling that type's companion invoke.
 */
class PageInfo2FragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo2.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo2.Fragments.invoke(responseReader)
}
