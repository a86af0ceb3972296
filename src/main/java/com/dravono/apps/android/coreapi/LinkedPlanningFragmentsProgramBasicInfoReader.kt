/*
 * Wraps the ProgramBasicInfo fragment parser as a Kotlin function object, turning a ResponseReader
 * into that fragment through its companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo

internal object LinkedPlanningFragmentsProgramBasicInfoReader :
    Function1<ResponseReader, ProgramBasicInfo> {
  public override fun invoke(reader: ResponseReader): ProgramBasicInfo = ProgramBasicInfo.invoke(reader)
}
