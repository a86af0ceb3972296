/*
 * Singleton reader function yielding a MultipleSelectFieldDefinition; its body matches
 * DefinitionMultipleSelectFieldDefinitionReader, as both call MultipleSelectFieldDefinition.invoke
 * on the given reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FieldDefinitionMultipleSelectFieldDefinitionReader : Function1<ResponseReader, MultipleSelectFieldDefinition> {
  @Override
  public override fun invoke(reader: ResponseReader): MultipleSelectFieldDefinition =
      MultipleSelectFieldDefinition.invoke(reader)
}
