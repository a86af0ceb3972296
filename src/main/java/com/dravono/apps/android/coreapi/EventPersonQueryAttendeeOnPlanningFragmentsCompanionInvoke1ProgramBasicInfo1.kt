/*
 * Exposes ProgramBasicInfo fragment parsing as a stateless Function1 object; invoke passes the
 * ResponseReader unchanged to ProgramBasicInfo.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryAttendeeOnPlanningFragmentsCompanionInvoke1ProgramBasicInfo1 : Function1<ResponseReader, ProgramBasicInfo> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo = ProgramBasicInfo.invoke(reader)
}
