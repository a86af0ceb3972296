/*
 * Exposes the ProgramBasicInfo.Evaluation constructor as an Apollo ResponseFieldMapper, so map
 * passes the given reader straight to that constructor and returns the object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EvaluationCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Evaluation> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Evaluation =
    ProgramBasicInfo.Evaluation(responseReader)
}
