/*
 * Exposes the ProgramBasicInfo.Configuration1 constructor as an Apollo ResponseFieldMapper, so map
 * passes the given reader straight to that constructor and returns the object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Configuration1CompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Configuration1> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Configuration1 =
    ProgramBasicInfo.Configuration1(responseReader)
}
