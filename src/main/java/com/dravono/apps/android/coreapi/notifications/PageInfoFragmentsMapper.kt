/*
 * Wraps NotificationsQuery.PageInfo.Fragments.invoke as a ResponseFieldMapper, letting Apollo read
 * the fragment data attached to a PageInfo object.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PageInfoFragmentsMapper : ResponseFieldMapper<NotificationsQuery.PageInfo.Fragments> {
  public override fun map(responseReader: ResponseReader): NotificationsQuery.PageInfo.Fragments =
      NotificationsQuery.PageInfo.Fragments.invoke(responseReader)
}
