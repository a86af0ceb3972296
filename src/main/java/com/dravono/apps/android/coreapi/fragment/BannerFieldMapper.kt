/*
 * Field mapper for ExhibitorData.Banner that only forwards the response reader to the Banner
 * constructor, which does the reading.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BannerFieldMapper : ResponseFieldMapper<ExhibitorData.Banner> {
  override fun map(responseReader: ResponseReader) =
      ExhibitorData.Banner(responseReader)
}
