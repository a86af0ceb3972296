/*
 * Apollo ResponseFieldMapper for FormFragment.Definition; map is a one-line delegation to
 * Definition.invoke, so all parsing rules for this type live in that invoke.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Definition

class DefinitionMapper : ResponseFieldMapper<Definition> {
  @Override
  public override fun map(responseReader: ResponseReader): Definition =
      Definition.invoke(responseReader)
}
