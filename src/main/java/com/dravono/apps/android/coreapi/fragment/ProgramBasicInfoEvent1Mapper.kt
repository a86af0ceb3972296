/*
 * Wraps ProgramBasicInfo.Event1's reader factory in a ResponseFieldMapper, so Apollo's
 * mapper-based reading API can build an Event1 from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoEvent1Mapper : ResponseFieldMapper<ProgramBasicInfo.Event1> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Event1 =
      ProgramBasicInfo.Event1.invoke(responseReader)
}
