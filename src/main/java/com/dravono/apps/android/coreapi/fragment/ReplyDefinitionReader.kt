/*
 * Stateless function that builds a FormFragment.Definition from a ResponseReader via
 * Definition.invoke, matching what DefinitionMapper.map returns.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Definition

internal object ReplyDefinitionReader : Function1<ResponseReader, Definition> {
  @Override
  public override fun invoke(reader: ResponseReader): Definition = Definition.invoke(reader)
}
