/*
 * Exposes the ProgramBasicInfo.Category constructor as an Apollo ResponseFieldMapper, so map
 * passes the given reader straight to that constructor and returns it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CategoryCompanionMapper : ResponseFieldMapper<ProgramBasicInfo.Category> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.Category =
    ProgramBasicInfo.Category(responseReader)
}
