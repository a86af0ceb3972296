/*
 * Wraps the BasicExhibitorInfo fragment parser as a function object, so a reader can be turned
 * into that fragment by calling the object directly.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo

internal object ExhibitorListFragmentsBasicExhibitorInfoReader :
    Function1<ResponseReader, BasicExhibitorInfo> {
  public override fun invoke(reader: ResponseReader): BasicExhibitorInfo =
      BasicExhibitorInfo.invoke(reader)
}
