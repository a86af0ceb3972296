/*
 * Apollo ResponseFieldMapper for FormFragment.Value; map forwards the reader to Value.invoke, the
 * same call Reply1ValueReader makes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Value

class ValueMapper : ResponseFieldMapper<Value> {
  @Override
  public override fun map(responseReader: ResponseReader): Value = Value.invoke(responseReader)
}
