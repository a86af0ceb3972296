package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Reads Roundtable's Fragments holder by handing the reader to its companion factory unchanged.
 */
class ProgramBasicInfoRoundtableFragmentsMapper :
    ResponseFieldMapper<ProgramBasicInfo.Roundtable.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Roundtable.Fragments =
      ProgramBasicInfo.Roundtable.Fragments.invoke(responseReader)
}
