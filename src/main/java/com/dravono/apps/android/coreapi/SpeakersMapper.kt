/*
 * Implements ResponseFieldMapper for Speakers; map passes the reader to
 * ProgramQuery.Speakers.invoke and returns the result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SpeakersMapper : ResponseFieldMapper<ProgramQuery.Speakers> {
  override fun map(responseReader: ResponseReader): ProgramQuery.Speakers =
      ProgramQuery.Speakers.invoke(responseReader)
}
