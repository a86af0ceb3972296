package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps only the Fragments holder of Aggregation, not the Aggregation object itself.
 */
class AggregationFragmentsCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Aggregation.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Aggregation.Fragments =
    ProgramBasicInfo.Aggregation.Fragments(responseReader)
}
