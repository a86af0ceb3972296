package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so ProductBasicInfo reading can be passed as a lambda.
 */
internal object ProductBasicInfoReader : Function1<o, ProductBasicInfo> {
  override operator fun invoke(reader: o): ProductBasicInfo =
      ProductBasicInfo.invoke(reader)
}
