/*
 * Adapts BasicExhibitorInfo's invoke operator into a reusable function object that builds that
 * fragment from whatever ResponseReader it is given.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object BasicExhibitorInfoReader : Function1<ResponseReader, BasicExhibitorInfo> {
  override operator fun invoke(reader: ResponseReader): BasicExhibitorInfo =
      BasicExhibitorInfo.invoke(reader)
}
