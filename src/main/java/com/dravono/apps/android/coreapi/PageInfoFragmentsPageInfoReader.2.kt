package com.dravono.apps.android.coreapi

import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.PageInfo

/**
 * Builds the shared PageInfo fragment, not the query's nested PageInfo.
 */
object PageInfoFragmentsPageInfoReader : Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
}
