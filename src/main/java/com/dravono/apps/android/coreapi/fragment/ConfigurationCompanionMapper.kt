/*
 * Exposes the ProgramBasicInfo.Configuration constructor as an Apollo ResponseFieldMapper, so map
 * passes the given reader straight to that constructor and returns the object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ConfigurationCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Configuration> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Configuration =
    ProgramBasicInfo.Configuration(responseReader)
}
