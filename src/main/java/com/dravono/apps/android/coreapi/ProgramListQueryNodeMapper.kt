/*
 * Exposes the Node invoke factory as a ResponseFieldMapper, mapping a response reader into a Node
 * object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryNodeMapper : ResponseFieldMapper<ProgramListQuery.Node> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Node =
      ProgramListQuery.Node.invoke(responseReader)
}
