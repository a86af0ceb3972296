/*
 * Wraps Creator.invoke as an Apollo ResponseFieldMapper; map hands the reader over unchanged and
 * returns the parsed FormFragment.Creator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Creator

class CreatorMapper : ResponseFieldMapper<Creator> {
  @Override
  public override fun map(responseReader: ResponseReader): Creator =
      Creator.invoke(responseReader)
}
