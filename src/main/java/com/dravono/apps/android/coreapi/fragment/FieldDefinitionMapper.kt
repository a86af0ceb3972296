package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FieldDefinition

/**
 * Maps a FieldDefinition; FormFieldFieldDefinitionReader goes through the same
 * FieldDefinition.invoke path.
 */
class FieldDefinitionMapper : ResponseFieldMapper<FieldDefinition> {
  @Override
  public override fun map(responseReader: ResponseReader): FieldDefinition =
      FieldDefinition.invoke(responseReader)
}
