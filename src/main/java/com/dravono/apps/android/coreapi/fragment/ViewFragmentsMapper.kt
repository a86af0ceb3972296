/*
 * Apollo field mapper that builds ExhibitorData.View.Fragments by passing the reader to that
 * type's invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewFragmentsMapper : ResponseFieldMapper<ExhibitorData.View.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.View.Fragments =
      ExhibitorData.View.Fragments.invoke(responseReader)
}
