/*
 * Wraps NotificationsQuery.Node2.Fragments.invoke as a ResponseFieldMapper, letting Apollo read
 * the fragment data attached to a Node2 object.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2FragmentsMapper : ResponseFieldMapper<NotificationsQuery.Node2.Fragments> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.Node2.Fragments =
      NotificationsQuery.Node2.Fragments.invoke(responseReader)
}
