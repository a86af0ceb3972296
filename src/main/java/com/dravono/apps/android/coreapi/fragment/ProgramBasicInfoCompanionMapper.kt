package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Entry mapper for the whole ProgramBasicInfo fragment, delegating all fields to its constructor.
 */
class ProgramBasicInfoCompanionMapper : ResponseFieldMapper<ProgramBasicInfo> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo =
    ProgramBasicInfo(responseReader)
}
