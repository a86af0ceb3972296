/*
 * Wraps ProductBasicInfo's invoke operator as a function object that builds the fragment from a
 * ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object ProductBasicInfoReader : Function1<ResponseReader, ProductBasicInfo> {
  override operator fun invoke(reader: ResponseReader): ProductBasicInfo =
      ProductBasicInfo.invoke(reader)
}
