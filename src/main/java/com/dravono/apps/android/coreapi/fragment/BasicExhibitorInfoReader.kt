package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so BasicExhibitorInfo reading can be passed as a lambda.
 */
internal object BasicExhibitorInfoReader : Function1<o, BasicExhibitorInfo> {
  override operator fun invoke(reader: o): BasicExhibitorInfo =
      BasicExhibitorInfo.invoke(reader)
}
