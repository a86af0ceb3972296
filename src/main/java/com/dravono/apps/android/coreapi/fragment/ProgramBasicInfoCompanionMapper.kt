/*
 * Exposes the ProgramBasicInfo constructor as an Apollo ResponseFieldMapper, so map passes the
 * given reader straight to it and returns the fragment.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoCompanionMapper : ResponseFieldMapper<ProgramBasicInfo> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo =
    ProgramBasicInfo(responseReader)
}
