package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Reads one exhibitor object; ProgramExhibitorListReader delegates each list entry here.
 */
internal object ProgramExhibitorListItemReader : Function1<ResponseReader,
    ProgramBasicInfo.ExhibitorList> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.ExhibitorList =
      ProgramBasicInfo.ExhibitorList(reader)
}
