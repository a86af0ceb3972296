/*
 * Reads ProgramQuery's top-level Data through a ResponseFieldMapper by passing the same reader to
 * Data's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramQueryDataMapper : ResponseFieldMapper<ProgramQuery.Data> {
  override fun map(responseReader: ResponseReader): ProgramQuery.Data =
      ProgramQuery.Data.invoke(responseReader)
}
