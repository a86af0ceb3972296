/*
 * Exposes the Node1 invoke factory as a ResponseFieldMapper, so a response reader can be mapped
 * into a Node1 object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryNode1Mapper : ResponseFieldMapper<ProgramListQuery.Node1> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Node1 =
      ProgramListQuery.Node1.invoke(responseReader)
}
