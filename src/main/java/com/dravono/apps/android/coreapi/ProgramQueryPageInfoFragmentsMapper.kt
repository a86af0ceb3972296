/*
 * Builds a ProgramQuery.PageInfo.Fragments from the response reader it is given, so those
 * fragments can be read through a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ProgramQueryPageInfoFragmentsMapper : ResponseFieldMapper<ProgramQuery.PageInfo.Fragments> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.PageInfo.Fragments =
      ProgramQuery.PageInfo.Fragments(responseReader)
}
