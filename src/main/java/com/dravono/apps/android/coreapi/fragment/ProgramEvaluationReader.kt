/*
 * Stateless singleton function that builds ProgramBasicInfo.Evaluation by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramEvaluationReader : Function1<ResponseReader, ProgramBasicInfo.Evaluation> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Evaluation =
      ProgramBasicInfo.Evaluation(reader)
}
