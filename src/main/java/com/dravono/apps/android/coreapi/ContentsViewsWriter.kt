/*
 * Writes views through each element's own marshaller, in list order; a null list is skipped by the
 * safe call and writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import com.dravono.apps.android.coreapi.EventQuery.View

internal val CONTENTSVIEWSWRITER: (List<View>?, ResponseWriter.ListItemWriter) -> Unit = { value,
    listItemWriter ->
  value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
}
