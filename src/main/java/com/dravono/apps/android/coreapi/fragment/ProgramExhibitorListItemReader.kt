/*
 * Stateless function that builds ProgramBasicInfo.ExhibitorList from an object reader;
 * ProgramExhibitorListReader calls it for the object inside each list element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramExhibitorListItemReader : Function1<ResponseReader,
    ProgramBasicInfo.ExhibitorList> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.ExhibitorList =
      ProgramBasicInfo.ExhibitorList(reader)
}
