/*
 * Function-typed singleton that builds a MyVisitEventView by passing the ResponseReader directly
 * to MyVisitEventView.invoke, with nothing added.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.MyVisitEventView
import com.apollographql.apollo.api.internal.ResponseReader

object EventQueryMyVisitEventViewMapper: (ResponseReader) -> MyVisitEventView {
  override fun invoke(reader: ResponseReader): MyVisitEventView {
    return MyVisitEventView.invoke(reader)
  }
}
