/*
 * Wraps the reader factory of ProgramBasicInfo.PageInfo.Fragments in a ResponseFieldMapper, so
 * mapper-based reading code can build that Fragments object from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoPageInfoFragmentsMapper :
    ResponseFieldMapper<ProgramBasicInfo.PageInfo.Fragments> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.PageInfo.Fragments =
      ProgramBasicInfo.PageInfo.Fragments.invoke(responseReader)
}
