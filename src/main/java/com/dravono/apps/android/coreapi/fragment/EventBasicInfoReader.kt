package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so EventBasicInfo reading can be passed as a lambda.
 */
internal object EventBasicInfoReader : Function1<o, EventBasicInfo> {
  override operator fun invoke(reader: o): EventBasicInfo =
      EventBasicInfo.invoke(reader)
}
