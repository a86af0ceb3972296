/*
 * Exposes the PageInfo.Fragments factory as a ResponseFieldMapper, so a response reader can be
 * mapped into the fragment holder nested inside PageInfo.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramListQueryPageInfoFragmentsMapper : ResponseFieldMapper<ProgramListQuery.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramListQuery.PageInfo.Fragments =
      ProgramListQuery.PageInfo.Fragments.invoke(responseReader)
}
