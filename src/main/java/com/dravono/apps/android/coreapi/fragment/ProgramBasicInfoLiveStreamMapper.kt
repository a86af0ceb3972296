package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of a LiveStream object to its companion invoke; it adds no checks of its own.
 */
class ProgramBasicInfoLiveStreamMapper : ResponseFieldMapper<ProgramBasicInfo.LiveStream> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.LiveStream =
      ProgramBasicInfo.LiveStream.invoke(responseReader)
}
