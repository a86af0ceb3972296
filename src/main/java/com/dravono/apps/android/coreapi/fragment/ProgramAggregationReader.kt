/*
 * Builds ProgramBasicInfo.Aggregation as AggregationCompanionMapper does, but as a stateless
 * Function1 singleton rather than a mapper instance.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramAggregationReader : Function1<ResponseReader, ProgramBasicInfo.Aggregation>
    {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Aggregation =
      ProgramBasicInfo.Aggregation(reader)
}
