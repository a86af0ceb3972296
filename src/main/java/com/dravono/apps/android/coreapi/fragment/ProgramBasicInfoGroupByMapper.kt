package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Wraps GroupBy's companion factory as a ResponseFieldMapper; the reader is passed through
 * unchanged.
 */
class ProgramBasicInfoGroupByMapper : ResponseFieldMapper<ProgramBasicInfo.GroupBy> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.GroupBy =
      ProgramBasicInfo.GroupBy.invoke(responseReader)
}
