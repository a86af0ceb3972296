/*
 * Wraps ProgramBasicInfo.SpeakerList's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a SpeakerList from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoSpeakerListMapper : ResponseFieldMapper<ProgramBasicInfo.SpeakerList> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.SpeakerList =
      ProgramBasicInfo.SpeakerList.invoke(responseReader)
}
