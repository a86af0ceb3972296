package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds Configuration1, which is a different type from Configuration; match the mapper to the
 * field.
 */
class Configuration1CompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Configuration1> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Configuration1 =
    ProgramBasicInfo.Configuration1(responseReader)
}
