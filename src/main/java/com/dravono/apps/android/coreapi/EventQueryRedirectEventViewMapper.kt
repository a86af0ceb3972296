/*
 * Gives RedirectEventView parsing a function-object form: invoking it with a ResponseReader just
 * forwards to RedirectEventView.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryRedirectEventViewMapper: (ResponseReader) -> RedirectEventView {
  override fun invoke(reader: ResponseReader): RedirectEventView {
    return RedirectEventView.invoke(reader)
  }
}
