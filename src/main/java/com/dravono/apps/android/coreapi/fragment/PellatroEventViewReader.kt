package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Delegates to PellatroEventView.invoke so the reading logic stays in one place.
 */
internal object PellatroEventViewReader : Function1<ResponseReader, PellatroEventView> {

  override operator fun invoke(reader: ResponseReader): PellatroEventView {
    return PellatroEventView.invoke(reader)
  }
}
