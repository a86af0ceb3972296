/*
 * Implements ResponseFieldMapper for Roundtable; map hands the reader to
 * ProgramQuery.Roundtable.invoke and returns its result unchanged.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RoundtableMapper : ResponseFieldMapper<ProgramQuery.Roundtable> {
  override fun map(responseReader: ResponseReader): ProgramQuery.Roundtable =
      ProgramQuery.Roundtable.invoke(responseReader)
}
