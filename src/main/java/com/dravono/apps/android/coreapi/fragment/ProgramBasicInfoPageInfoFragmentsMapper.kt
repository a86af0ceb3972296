package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Reads PageInfo's Fragments holder; it delegates entirely to the companion invoke with the same
 * reader.
 */
class ProgramBasicInfoPageInfoFragmentsMapper :
    ResponseFieldMapper<ProgramBasicInfo.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.PageInfo.Fragments =
      ProgramBasicInfo.PageInfo.Fragments.invoke(responseReader)
}
