/*
 * Exposes the Program invoke factory as a ResponseFieldMapper, so a response reader can be mapped
 * into a Program object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryProgramMapper : ResponseFieldMapper<ProgramListQuery.Program> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Program =
      ProgramListQuery.Program.invoke(responseReader)
}
