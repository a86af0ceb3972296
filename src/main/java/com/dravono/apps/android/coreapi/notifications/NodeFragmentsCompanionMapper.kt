package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parses the fragment part of a Node through the ResponseFieldMapper interface.
 */
class NodeFragmentsCompanionMapper : ResponseFieldMapper<NotificationsQuery.Node.Fragments> {
  override fun map(reader: ResponseReader): NotificationsQuery.Node.Fragments =
      NotificationsQuery.Node.Fragments.invoke(reader)
}
