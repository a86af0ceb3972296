/*
 * Wraps the Node1.Fragments factory as a ResponseFieldMapper, letting a response reader be mapped
 * into the fragment holder nested in Node1.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryNode1FragmentsMapper : ResponseFieldMapper<ProgramListQuery.Node1.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Node1.Fragments =
      ProgramListQuery.Node1.Fragments.invoke(responseReader)
}
