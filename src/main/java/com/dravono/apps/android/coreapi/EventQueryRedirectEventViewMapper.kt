package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.RedirectEventView
import preconditions.o

/**
 * Passes the reader straight to RedirectEventView, adding no mapping of its own here.
 */
object EventQueryRedirectEventViewMapper: (o) -> RedirectEventView {
  override fun invoke(reader: o): RedirectEventView {
    return RedirectEventView.invoke(reader)
  }
}
