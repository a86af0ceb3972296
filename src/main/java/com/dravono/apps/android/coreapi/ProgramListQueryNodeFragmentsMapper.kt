/*
 * Exposes the Node.Fragments factory as a ResponseFieldMapper, so a response reader can be mapped
 * into the fragment holder nested in Node.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryNodeFragmentsMapper : ResponseFieldMapper<ProgramListQuery.Node.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.Node.Fragments =
      ProgramListQuery.Node.Fragments.invoke(responseReader)
}
