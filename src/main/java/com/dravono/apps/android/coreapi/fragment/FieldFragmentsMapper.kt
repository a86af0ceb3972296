/*
 * Apollo field mapper that builds ExhibitorData.Field.Fragments by passing the reader unchanged to
 * that type's invoke operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FieldFragmentsMapper : ResponseFieldMapper<ExhibitorData.Field.Fragments> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Field.Fragments =
      ExhibitorData.Field.Fragments.invoke(responseReader)
}
