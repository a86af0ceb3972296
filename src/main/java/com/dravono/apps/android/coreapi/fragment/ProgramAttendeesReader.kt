/*
 * Builds ProgramBasicInfo.Attendees as AttendeesCompanionMapper does, but as a stateless Function1
 * singleton rather than a mapper instance.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramAttendeesReader : Function1<ResponseReader, ProgramBasicInfo.Attendees> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Attendees =
      ProgramBasicInfo.Attendees(reader)
}
