/*
 * Stateless function that builds ProgramBasicInfo.SpeakerList from an object reader;
 * ProgramSpeakerListReader calls it for the object inside each list element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramSpeakerListItemReader : Function1<ResponseReader,
    ProgramBasicInfo.SpeakerList> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.SpeakerList =
      ProgramBasicInfo.SpeakerList(reader)
}
