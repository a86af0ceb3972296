/*
 * Wraps ProgramBasicInfo.GroupBy's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a GroupBy from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoGroupByMapper : ResponseFieldMapper<ProgramBasicInfo.GroupBy> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.GroupBy =
      ProgramBasicInfo.GroupBy.invoke(responseReader)
}
