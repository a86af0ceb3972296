package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.PageInfo1.Fragments type, and
 * adds no parsing logic beyond calling its companion invoke.
 */
class PageInfo1FragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo1.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo1.Fragments.invoke(responseReader)
}
