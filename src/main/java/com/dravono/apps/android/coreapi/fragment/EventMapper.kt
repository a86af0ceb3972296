/*
 * Apollo field mapper that builds ExhibitorData.Event by handing the reader to the Event invoke
 * operator.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventMapper : ResponseFieldMapper<ExhibitorData.Event> {
  override fun map(responseReader: ResponseReader): ExhibitorData.Event =
      ExhibitorData.Event.invoke(responseReader)
}
