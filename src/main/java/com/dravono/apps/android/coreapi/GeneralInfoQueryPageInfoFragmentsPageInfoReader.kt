package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the shared PageInfo fragment, not the query-local GeneralInfoQuery.PageInfo wrapper.
 */
internal object GeneralInfoQueryPageInfoFragmentsPageInfoReader : Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader) =
      PageInfo.invoke(reader)
}
