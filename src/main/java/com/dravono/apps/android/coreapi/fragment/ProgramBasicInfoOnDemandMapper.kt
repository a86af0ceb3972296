/*
 * Wraps ProgramBasicInfo.OnDemand's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build an OnDemand from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoOnDemandMapper : ResponseFieldMapper<ProgramBasicInfo.OnDemand> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.OnDemand =
      ProgramBasicInfo.OnDemand.invoke(responseReader)
}
