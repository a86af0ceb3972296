/*
 * Wraps Community.Ongoing.invoke in a Function1 object that takes a ResponseReader and returns a
 * Community.Ongoing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityOngoingReader : Function1<ResponseReader, Community.Ongoing> {
  override operator fun invoke(reader: ResponseReader): Community.Ongoing =
    Community.Ongoing.invoke(reader)
}
