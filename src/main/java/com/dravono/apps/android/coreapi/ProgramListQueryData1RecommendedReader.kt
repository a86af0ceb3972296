/*
 * Function object that builds a Recommended from a nested object reader by delegating to the
 * Recommended invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryData1RecommendedReader : Function1<ResponseReader, ProgramListQuery.Recommended> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.Recommended =
      ProgramListQuery.Recommended.invoke(reader)
}
