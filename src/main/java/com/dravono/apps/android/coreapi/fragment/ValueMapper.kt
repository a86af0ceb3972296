package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Value

/**
 * Stateless mapper that builds a Value by delegating to Value.invoke.
 */
class ValueMapper : ResponseFieldMapper<Value> {
  @Override
  public override fun map(responseReader: ResponseReader): Value = Value.invoke(responseReader)
}
