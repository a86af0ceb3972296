/*
 * Wraps the reader factory of ProgramBasicInfo.Roundtable.Fragments in a ResponseFieldMapper, so
 * mapper-based reading code can build that Fragments object from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoRoundtableFragmentsMapper :
    ResponseFieldMapper<ProgramBasicInfo.Roundtable.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Roundtable.Fragments =
      ProgramBasicInfo.Roundtable.Fragments.invoke(responseReader)
}
