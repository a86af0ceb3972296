/*
 * Function object that reads a FormFragment.Creator from a ResponseReader through Creator.invoke,
 * the lambda counterpart of CreatorMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Creator

internal object FormFragmentCompanionCreatorReader : Function1<ResponseReader, Creator> {
  @Override
  public override fun invoke(reader: ResponseReader): Creator = Creator.invoke(reader)
}
