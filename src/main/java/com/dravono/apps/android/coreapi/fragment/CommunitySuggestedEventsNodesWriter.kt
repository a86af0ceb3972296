/*
 * Writes Community.Node3 items in list order, each as a nested object built by that item's
 * marshaller; a null list writes no items at all.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

private object CommunitySuggestedEventsNodesWriter : Function2<List<Community.Node3>?,
    ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(list: List<Community.Node3>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { _item -> listItemWriter.writeObject(_item.marshaller()) }
  }
}
