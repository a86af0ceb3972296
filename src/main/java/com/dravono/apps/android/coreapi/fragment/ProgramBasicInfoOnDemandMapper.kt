package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * ResponseFieldMapper form of OnDemand's reader factory; it holds no state.
 */
class ProgramBasicInfoOnDemandMapper : ResponseFieldMapper<ProgramBasicInfo.OnDemand> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.OnDemand =
      ProgramBasicInfo.OnDemand.invoke(responseReader)
}
