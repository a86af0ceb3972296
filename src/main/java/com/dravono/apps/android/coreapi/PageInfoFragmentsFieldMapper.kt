package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Implements ResponseFieldMapper for the nested GeneralInfoQuery.PageInfo.Fragments type, leaving
 * all field reading to that type's companion invoke on the reader.
 */
class PageInfoFragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.PageInfo.Fragments.invoke(responseReader)
}
