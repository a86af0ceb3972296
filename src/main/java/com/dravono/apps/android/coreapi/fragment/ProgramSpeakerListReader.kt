/*
 * Turns one list element into a SpeakerList: readObject opens the nested object, and
 * ProgramSpeakerListItemReader builds the model from its reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramSpeakerListReader :
    Function1<ResponseReader.ListItemReader, ProgramBasicInfo.SpeakerList> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramBasicInfo.SpeakerList =
      reader.readObject(ProgramSpeakerListItemReader)
}
