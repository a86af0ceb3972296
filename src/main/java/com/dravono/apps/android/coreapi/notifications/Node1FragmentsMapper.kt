/*
 * Wraps NotificationsQuery.Node1.Fragments.invoke as a ResponseFieldMapper, letting Apollo read
 * the fragment data attached to a Node1 object.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FragmentsMapper : ResponseFieldMapper<NotificationsQuery.Node1.Fragments> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.Node1.Fragments =
      NotificationsQuery.Node1.Fragments.invoke(responseReader)
}
