/*
 * Exposes the ProgramBasicInfo.AsCore_PublicPersonInterface constructor as an Apollo
 * ResponseFieldMapper, so map passes the reader it receives directly to that constructor and
 * returns the built object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AsCorePublicPersonInterfaceCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.AsCore_PublicPersonInterface> {
  override fun map(responseReader: ResponseReader):
      ProgramBasicInfo.AsCore_PublicPersonInterface = ProgramBasicInfo.AsCore_PublicPersonInterface(responseReader)
}
