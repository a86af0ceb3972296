package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import preconditions.ResponseReader

/**
 * Parses the PageInfoBis fragment, a different fragment type from the shared PageInfo.
 */
internal object PageInfoBisReader : Function1<ResponseReader, PageInfoBis> {
  override fun invoke(reader: ResponseReader) =
      PageInfoBis.invoke(reader)
}
