/*
 * Adapts building a ProgramQuery.PageInfo from a response reader to the ResponseFieldMapper
 * interface that readers of that type expect.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramQueryPageInfoMapper : ResponseFieldMapper<ProgramQuery.PageInfo> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.PageInfo = ProgramQuery.PageInfo(responseReader)
}
