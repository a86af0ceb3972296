package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the Aggregation constructor to the ResponseFieldMapper interface so callers can pass it.
 */
class AggregationCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Aggregation> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Aggregation =
    ProgramBasicInfo.Aggregation(responseReader)
}
