/*
 * Maps a ResponseReader to the Data type for Apollo by delegating to Data's companion invoke; no
 * fields are read here.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataCompanionMapper : ResponseFieldMapper<ProgramQuery.Data?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Data =
      ProgramQuery.Data.invoke(responseReader)
}
