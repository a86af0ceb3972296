/*
 * Implements ResponseFieldMapper for the Roundtable fragments by delegating map directly to
 * ProgramQuery.Roundtable.Fragments.invoke on the same reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RoundtableFragmentsMapper : ResponseFieldMapper<ProgramQuery.Roundtable.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramQuery.Roundtable.Fragments =
      ProgramQuery.Roundtable.Fragments.invoke(responseReader)
}
