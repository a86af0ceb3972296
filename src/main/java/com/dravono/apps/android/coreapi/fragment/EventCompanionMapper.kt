/*
 * Exposes the ProgramBasicInfo.Event constructor as an Apollo ResponseFieldMapper, so map passes
 * the given reader straight to that constructor and returns it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Event> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Event =
    ProgramBasicInfo.Event(responseReader)
}
