package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfo
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the shared PageInfo fragment, as GeneralInfoQueryPageInfoFragmentsPageInfoReader does, for
 * the PageInfo1 wrapper.
 */
internal object PageInfo1Reader : Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader) =
      PageInfo.invoke(reader)
}
