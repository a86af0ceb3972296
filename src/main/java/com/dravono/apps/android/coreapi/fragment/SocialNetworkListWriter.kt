/*
 * Turns a nullable list of social networks into response list items, writing each entry's
 * marshaller as one object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SocialNetworkListWriter : Function2<List<ExhibitorData.SocialNetwork>?, ResponseWriter.ListItemWriter, Unit> {

  override operator fun invoke(list: List<ExhibitorData.SocialNetwork>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // Skipped entirely when the list is null.
    list?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
