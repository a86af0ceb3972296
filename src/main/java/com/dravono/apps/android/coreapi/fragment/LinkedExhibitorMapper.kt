/*
 * Apollo field mapper for ExhibitorData.LinkedExhibitor; each map call forwards the reader to the
 * LinkedExhibitor invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LinkedExhibitorMapper : ResponseFieldMapper<ExhibitorData.LinkedExhibitor> {
  override fun map(responseReader: ResponseReader): ExhibitorData.LinkedExhibitor =
      ExhibitorData.LinkedExhibitor.invoke(responseReader)
}
