/*
 * Wraps the RedirectEventView fragment's invoke as a Function1, handing the ResponseReader
 * straight through so the fragment can be built where a function value is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object RedirectEventViewReader : Function1<ResponseReader, RedirectEventView> {
  override operator fun invoke(reader: ResponseReader): RedirectEventView =
      RedirectEventView.invoke(reader)
}
