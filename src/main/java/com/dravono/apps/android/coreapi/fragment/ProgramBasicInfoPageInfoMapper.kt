/*
 * Wraps ProgramBasicInfo.PageInfo's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a PageInfo from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoPageInfoMapper : ResponseFieldMapper<ProgramBasicInfo.PageInfo> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.PageInfo =
      ProgramBasicInfo.PageInfo.invoke(responseReader)
}
