/*
 * Writes a nullable list of Reply1 into a list-item writer, one object per element, using each
 * element's own marshaller.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.fragment.FormFragment.Reply1

internal object ReplyMarshaller : Function2<List<Reply1>?, ResponseWriter.ListItemWriter, Unit> {
  @Override
  public override fun invoke(list: List<Reply1>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null or empty list writes no items; otherwise list order is kept.
    list?.forEach {
      reply1:Reply1 ->
      listItemWriter.writeObject(reply1.marshaller())
    }
  }
}
