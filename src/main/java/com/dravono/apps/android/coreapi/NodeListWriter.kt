/*
 * Writes a list of Node values in list order, each written as an object through that node's
 * marshaller; a null list writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NodeListWriter :
    Function2<List<BravanoListQuery.Node>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    list: List<BravanoListQuery.Node>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach { node ->
      listItemWriter.writeObject(node.marshaller())
    }
  }
}
