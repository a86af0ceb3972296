/*
 * Function object that parses a FormFragment.Value from a ResponseReader through Value.invoke, the
 * lambda form of ValueMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Value

internal object Reply1ValueReader : Function1<ResponseReader, Value> {
  @Override
  public override fun invoke(reader: ResponseReader): Value = Value.invoke(reader)
}
