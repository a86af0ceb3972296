package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Reads one speaker object; ProgramSpeakerListReader delegates each list entry here.
 */
internal object ProgramSpeakerListItemReader : Function1<ResponseReader,
    ProgramBasicInfo.SpeakerList> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.SpeakerList =
      ProgramBasicInfo.SpeakerList(reader)
}
