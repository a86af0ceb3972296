/*
 * Wraps FormFragment.FieldDefinition.Fragments.invoke as an Apollo ResponseFieldMapper; the import
 * selects FieldDefinition's Fragments type, distinct from the one nested in Definition.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FieldDefinition.Fragments

class FieldDefinitionFragmentsMapper : ResponseFieldMapper<Fragments> {
  @Override
  public override fun map(responseReader: ResponseReader): Fragments =
      Fragments.invoke(responseReader)
}
