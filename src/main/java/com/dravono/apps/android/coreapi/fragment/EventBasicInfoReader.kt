/*
 * Wraps EventBasicInfo's invoke operator as a single function object that builds the fragment from
 * a given ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object EventBasicInfoReader : Function1<ResponseReader, EventBasicInfo> {
  override operator fun invoke(reader: ResponseReader): EventBasicInfo =
      EventBasicInfo.invoke(reader)
}
