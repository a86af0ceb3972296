package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the PageInfoBis fragment, a different fragment type from the shared PageInfo.
 */
internal object PageInfoBisReader : Function1<ResponseReader, PageInfoBis> {
  override fun invoke(reader: ResponseReader) =
      PageInfoBis.invoke(reader)
}
