/*
 * Wraps Community.Past.invoke in a Function1 object that takes a ResponseReader and returns a
 * Community.Past.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityPastReader : Function1<ResponseReader, Community.Past> {
  override operator fun invoke(reader: ResponseReader): Community.Past =
    Community.Past.invoke(reader)
}
