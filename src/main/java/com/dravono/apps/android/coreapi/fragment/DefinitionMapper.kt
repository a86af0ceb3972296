package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Definition

/**
 * Delegates to Definition.invoke, so the mapper and the factory build Definition the same way.
 */
class DefinitionMapper : ResponseFieldMapper<Definition> {
  @Override
  public override fun map(responseReader: ResponseReader): Definition =
      Definition.invoke(responseReader)
}
