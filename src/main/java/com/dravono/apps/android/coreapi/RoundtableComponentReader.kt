package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RoundtableComponent
import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Reads a RoundtableComponent fragment by delegating to its own factory function.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object RoundtableComponentReader : Function1<o, RoundtableComponent> {
  override operator fun invoke(reader: o): RoundtableComponent =
      RoundtableComponent.invoke(reader)
}
