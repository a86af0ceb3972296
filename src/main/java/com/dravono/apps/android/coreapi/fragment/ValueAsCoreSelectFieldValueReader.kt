/*
 * Function object that parses a FormFragment.AsCore_SelectFieldValue from a ResponseReader via its
 * invoke, the lambda counterpart of AsCoreSelectFieldValueMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.AsCore_SelectFieldValue

internal object ValueAsCoreSelectFieldValueReader : Function1<ResponseReader, AsCore_SelectFieldValue> {
  @Override
  public override fun invoke(reader: ResponseReader): AsCore_SelectFieldValue =
      AsCore_SelectFieldValue.invoke(reader)
}
