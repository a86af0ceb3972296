package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates to the companion invoke; never returns null despite the nullable type.
 */
public class EvaluationCompanionMapper : ResponseFieldMapper<ProgramQuery.Evaluation?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Evaluation =
      ProgramQuery.Evaluation.invoke(responseReader)
}
