/*
 * Exposes Community.Node.invoke as a Function1 object taking a ResponseReader and returning a
 * Community.Node.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityUpcomingNodeReader : Function1<ResponseReader, Community.Node> {
  override operator fun invoke(reader: ResponseReader): Community.Node =
    Community.Node.invoke(reader)
}
