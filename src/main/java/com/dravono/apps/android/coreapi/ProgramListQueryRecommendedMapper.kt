/*
 * Exposes the Recommended invoke factory as a ResponseFieldMapper, so a response reader can be
 * mapped into a Recommended object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryRecommendedMapper : ResponseFieldMapper<ProgramListQuery.Recommended> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Recommended =
      ProgramListQuery.Recommended.invoke(responseReader)
}
