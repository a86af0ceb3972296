/*
 * Exposes the ProgramBasicInfo.Attendees constructor as an Apollo ResponseFieldMapper, so map
 * passes the given reader straight to that constructor and returns the new object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AttendeesCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Attendees> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Attendees =
    ProgramBasicInfo.Attendees(responseReader)
}
