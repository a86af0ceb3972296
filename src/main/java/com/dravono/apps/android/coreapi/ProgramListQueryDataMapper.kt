/*
 * Exposes the top-level Data factory as a ResponseFieldMapper, so a response reader can be mapped
 * straight into a Data instance.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryDataMapper : ResponseFieldMapper<ProgramListQuery.Data> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Data =
      ProgramListQuery.Data.invoke(responseReader)
}
