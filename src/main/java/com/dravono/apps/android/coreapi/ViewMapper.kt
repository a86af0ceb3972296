/*
 * Implements ResponseFieldMapper for View; map hands the reader to ProgramQuery.View.invoke and
 * returns what it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewMapper : ResponseFieldMapper<ProgramQuery.View> {
  override fun map(responseReader: ResponseReader): ProgramQuery.View =
      ProgramQuery.View.invoke(responseReader)
}
