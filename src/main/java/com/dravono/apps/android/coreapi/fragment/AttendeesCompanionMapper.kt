package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Lets generic mapping code build ProgramBasicInfo.Attendees through the ResponseFieldMapper
 * interface.
 */
class AttendeesCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Attendees> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Attendees =
    ProgramBasicInfo.Attendees(responseReader)
}
