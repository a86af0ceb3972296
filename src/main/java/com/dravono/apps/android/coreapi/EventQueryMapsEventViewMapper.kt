/*
 * Singleton function object that turns a ResponseReader into a MapsEventView by handing the reader
 * to MapsEventView.invoke unchanged.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryMapsEventViewMapper: (ResponseReader) -> MapsEventView {
  override fun invoke(reader: ResponseReader): MapsEventView {
    return MapsEventView.invoke(reader)
  }
}
