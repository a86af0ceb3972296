/*
 * Wraps ProgramBasicInfo.Roundtable's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a Roundtable from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoRoundtableMapper : ResponseFieldMapper<ProgramBasicInfo.Roundtable> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Roundtable =
      ProgramBasicInfo.Roundtable.invoke(responseReader)
}
