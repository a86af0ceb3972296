package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FieldDefinition.Fragments

/**
 * Maps FieldDefinition's nested Fragments, which differs from Definition.Fragments despite the
 * shared simple name.
 */
class FieldDefinitionFragmentsMapper : ResponseFieldMapper<Fragments> {
  @Override
  public override fun map(responseReader: ResponseReader): Fragments =
      Fragments.invoke(responseReader)
}
