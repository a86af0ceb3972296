/*
 * Wraps Community.Upcoming.invoke in a Function1 object taking a ResponseReader and returning a
 * Community.Upcoming.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityUpcomingReader : Function1<ResponseReader, Community.Upcoming> {
  override operator fun invoke(reader: ResponseReader): Community.Upcoming =
    Community.Upcoming.invoke(reader)
}
