/*
 * Function object that builds a Node1 from an object reader; the recommended nodes list reader
 * applies it to each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryRecommendedNodeReader : Function1<ResponseReader, ProgramListQuery.Node1> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.Node1 =
      ProgramListQuery.Node1.invoke(reader)
}
