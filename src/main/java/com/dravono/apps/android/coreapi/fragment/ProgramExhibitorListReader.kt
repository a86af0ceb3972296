/*
 * Turns one list element into an ExhibitorList: readObject opens the element's nested object, and
 * ProgramExhibitorListItemReader builds the model from that object's reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramExhibitorListReader :
    Function1<ResponseReader.ListItemReader, ProgramBasicInfo.ExhibitorList> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProgramBasicInfo.ExhibitorList =
      reader.readObject(ProgramExhibitorListItemReader)
}
