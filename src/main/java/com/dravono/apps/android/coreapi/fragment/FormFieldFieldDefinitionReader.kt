/*
 * Stateless function turning a ResponseReader into a FormFragment.FieldDefinition via
 * FieldDefinition.invoke, the same call FieldDefinitionMapper.map makes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.FieldDefinition

internal object FormFieldFieldDefinitionReader : Function1<ResponseReader, FieldDefinition> {
  @Override
  public override fun invoke(reader: ResponseReader): FieldDefinition =
      FieldDefinition.invoke(reader)
}
