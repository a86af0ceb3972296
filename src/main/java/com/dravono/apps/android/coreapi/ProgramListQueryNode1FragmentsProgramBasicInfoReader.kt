/*
 * Function object that builds the ProgramBasicInfo fragment from a reader by delegating to that
 * fragment's invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramListQueryNode1FragmentsProgramBasicInfoReader : Function1<ResponseReader, ProgramBasicInfo> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo =
      ProgramBasicInfo.invoke(reader)
}
