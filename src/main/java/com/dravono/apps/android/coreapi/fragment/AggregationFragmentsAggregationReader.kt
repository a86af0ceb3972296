package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the top-level Aggregation fragment referenced from Aggregation.Fragments.
internal object AggregationFragmentsAggregationReader :
    Function1<ResponseReader, Aggregation> {
  /**
   * Builds the top-level Aggregation type, not ProgramBasicInfo.Aggregation, so the two must not
   * be swapped.
   */
  override fun invoke(reader: ResponseReader): Aggregation =
      Aggregation(reader)
}
