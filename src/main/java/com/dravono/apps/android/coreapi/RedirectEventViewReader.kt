package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Reads a RedirectEventView fragment by delegating to its own factory function.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object RedirectEventViewReader : Function1<o, RedirectEventView> {
  override operator fun invoke(reader: o): RedirectEventView =
      RedirectEventView.invoke(reader)
}
