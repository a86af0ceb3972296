package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a PageInfo object by delegating to ProgramBasicInfo.PageInfo's companion factory.
 */
class ProgramBasicInfoPageInfoMapper : ResponseFieldMapper<ProgramBasicInfo.PageInfo> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.PageInfo =
      ProgramBasicInfo.PageInfo.invoke(responseReader)
}
