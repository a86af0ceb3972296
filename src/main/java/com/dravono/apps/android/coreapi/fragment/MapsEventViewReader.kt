package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Function object so MapsEventView reading can be passed as a lambda.
 */
internal object MapsEventViewReader : Function1<o, MapsEventView> {
  override operator fun invoke(reader: o): MapsEventView = MapsEventView.invoke(reader)
}
