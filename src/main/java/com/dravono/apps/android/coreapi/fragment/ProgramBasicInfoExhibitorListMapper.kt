/*
 * Wraps ProgramBasicInfo.ExhibitorList's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build an ExhibitorList from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoExhibitorListMapper : ResponseFieldMapper<ProgramBasicInfo.ExhibitorList> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.ExhibitorList =
      ProgramBasicInfo.ExhibitorList.invoke(responseReader)
}
