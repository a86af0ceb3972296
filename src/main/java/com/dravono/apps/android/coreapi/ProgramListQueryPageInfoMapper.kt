/*
 * Exposes the PageInfo invoke factory as a ResponseFieldMapper, so a response reader can be mapped
 * into a PageInfo object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryPageInfoMapper : ResponseFieldMapper<ProgramListQuery.PageInfo> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.PageInfo =
      ProgramListQuery.PageInfo.invoke(responseReader)
}
