/*
 * Stateless function object that reads a MultipleSelectFieldDefinition from a ResponseReader by
 * calling MultipleSelectFieldDefinition.invoke, usable wherever a reader lambda is required.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object DefinitionMultipleSelectFieldDefinitionReader : Function1<ResponseReader, MultipleSelectFieldDefinition> {
  @Override
  public override fun invoke(reader: ResponseReader): MultipleSelectFieldDefinition =
      MultipleSelectFieldDefinition.invoke(reader)
}
