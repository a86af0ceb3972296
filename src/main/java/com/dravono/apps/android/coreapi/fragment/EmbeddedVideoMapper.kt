/*
 * Apollo field mapper for ExhibitorData.EmbeddedVideo; each map call passes the given reader
 * unchanged to the EmbeddedVideo invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EmbeddedVideoMapper : ResponseFieldMapper<ExhibitorData.EmbeddedVideo> {
  override fun map(responseReader: ResponseReader): ExhibitorData.EmbeddedVideo =
      ExhibitorData.EmbeddedVideo.invoke(responseReader)
}
