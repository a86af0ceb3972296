/*
 * Wraps AsCore_SelectFieldValue.invoke as an Apollo ResponseFieldMapper, so code that expects a
 * mapper can parse that type; map forwards the reader unchanged.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.AsCore_SelectFieldValue

class AsCoreSelectFieldValueMapper : ResponseFieldMapper<AsCore_SelectFieldValue> {
  @Override
  public override fun map(responseReader: ResponseReader): AsCore_SelectFieldValue =
      AsCore_SelectFieldValue.invoke(responseReader)
}
