package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Lets generic mapping code build ProgramBasicInfo.Evaluation through the ResponseFieldMapper
 * interface.
 */
class EvaluationCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Evaluation> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Evaluation =
    ProgramBasicInfo.Evaluation(responseReader)
}
