/*
 * Apollo ResponseFieldMapper for FormFragment.FieldDefinition that forwards the reader to
 * FieldDefinition.invoke and returns its result without any checks of its own.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FieldDefinition

class FieldDefinitionMapper : ResponseFieldMapper<FieldDefinition> {
  @Override
  public override fun map(responseReader: ResponseReader): FieldDefinition =
      FieldDefinition.invoke(responseReader)
}
