package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Lets generic mapping code build ProgramBasicInfo.Category through the ResponseFieldMapper
 * interface.
 */
class CategoryCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Category> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Category =
    ProgramBasicInfo.Category(responseReader)
}
