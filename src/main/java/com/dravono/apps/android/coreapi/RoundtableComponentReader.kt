/*
 * Wraps the RoundtableComponent fragment's invoke as a Function1, passing the ResponseReader on
 * unchanged so the component is built where a function value is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RoundtableComponent
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object RoundtableComponentReader : Function1<ResponseReader, RoundtableComponent> {
  override operator fun invoke(reader: ResponseReader): RoundtableComponent =
      RoundtableComponent.invoke(reader)
}
