package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Builds Configuration, which is a different type from Configuration1; match the mapper to the
 * field.
 */
class ConfigurationCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Configuration> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Configuration =
    ProgramBasicInfo.Configuration(responseReader)
}
