package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Turns a reader into the top-level PageInfo fragment, not the nested ProgramBasicInfo.PageInfo.
 */
object ProgramBasicInfoPageInfoFragmentsPageInfo: Function1<ResponseReader, PageInfo> {
  override fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
}
