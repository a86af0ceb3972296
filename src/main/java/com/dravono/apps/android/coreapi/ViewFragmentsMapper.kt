/*
 * Implements ResponseFieldMapper for the View fragments, delegating map directly to
 * ProgramQuery.View.Fragments.invoke on the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewFragmentsMapper : ResponseFieldMapper<ProgramQuery.View.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramQuery.View.Fragments =
      ProgramQuery.View.Fragments.invoke(responseReader)
}
