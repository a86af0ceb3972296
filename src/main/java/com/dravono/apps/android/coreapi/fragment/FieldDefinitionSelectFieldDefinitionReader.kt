/*
 * Function object that parses a SelectFieldDefinition from a ResponseReader via
 * SelectFieldDefinition.invoke, the same call DefinitionSelectFieldDefinitionReader makes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FieldDefinitionSelectFieldDefinitionReader : Function1<ResponseReader, SelectFieldDefinition> {
  @Override
  public override fun invoke(reader: ResponseReader): SelectFieldDefinition =
      SelectFieldDefinition.invoke(reader)
}
