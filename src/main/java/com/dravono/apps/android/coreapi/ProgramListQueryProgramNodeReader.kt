/*
 * Function object that builds a Node from an object reader; the nodes list reader passes it to
 * readObject for each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryProgramNodeReader : Function1<ResponseReader, ProgramListQuery.Node> {
  override fun invoke(reader: ResponseReader): ProgramListQuery.Node =
      ProgramListQuery.Node.invoke(reader)
}
