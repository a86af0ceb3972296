/*
 * Exposes the ProgramBasicInfo.Aggregation.Fragments constructor as an Apollo ResponseFieldMapper,
 * so map passes the reader it receives directly to that constructor and returns the result.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AggregationFragmentsCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Aggregation.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Aggregation.Fragments =
    ProgramBasicInfo.Aggregation.Fragments(responseReader)
}
