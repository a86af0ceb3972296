/*
 * Writes each node of a list as a nested object through the node's own marshaller; a null list
 * writes no items.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object CommunityUpcomingNodesWriter : Function2<List<Community.Node>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(value: List<Community.Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { value_ -> listItemWriter.writeObject(value_.marshaller()) }
  }
}
