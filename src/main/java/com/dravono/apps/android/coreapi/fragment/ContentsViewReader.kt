package com.dravono.apps.android.coreapi.fragment

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Stateless function object that turns a reader into one View.
 */
internal object ContentsViewReader : Function1<o, ExhibitorData.View> {
  override operator fun invoke(reader: o): ExhibitorData.View = ExhibitorData.View.invoke(reader)
}
