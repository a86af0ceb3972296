/*
 * Adapts the Data1 invoke factory to the ResponseFieldMapper interface, so a response reader can
 * be mapped into a Data1.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryData1Mapper : ResponseFieldMapper<ProgramListQuery.Data1> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Data1 =
      ProgramListQuery.Data1.invoke(responseReader)
}
