/*
 * Builds ExhibitorData.Field from a ResponseReader through its invoke operator, wrapped as an
 * Apollo ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FieldMapper : ResponseFieldMapper<ExhibitorData.Field> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Field =
      ExhibitorData.Field.invoke(responseReader)
}
