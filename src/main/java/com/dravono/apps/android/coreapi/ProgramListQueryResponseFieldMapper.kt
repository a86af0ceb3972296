/*
 * Maps a response reader into the top-level Data through its invoke factory, with the same body as
 * ProgramListQueryDataMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryResponseFieldMapper : ResponseFieldMapper<ProgramListQuery.Data> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Data =
      ProgramListQuery.Data.invoke(responseReader)
}
