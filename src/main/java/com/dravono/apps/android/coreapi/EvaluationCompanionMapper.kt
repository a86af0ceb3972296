/*
 * Adapts Evaluation to Apollo's ResponseFieldMapper; map passes the reader to the Evaluation
 * companion invoke, which performs all the field reading.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class EvaluationCompanionMapper : ResponseFieldMapper<ProgramQuery.Evaluation?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Evaluation =
      ProgramQuery.Evaluation.invoke(responseReader)
}
