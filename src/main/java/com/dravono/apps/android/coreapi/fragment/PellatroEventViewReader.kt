package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Delegates to PellatroEventView.invoke so the reading logic stays in one place.
 */
internal object PellatroEventViewReader : Function1<o, PellatroEventView> {

  override operator fun invoke(reader: o): PellatroEventView {
    return PellatroEventView.invoke(reader)
  }
}
