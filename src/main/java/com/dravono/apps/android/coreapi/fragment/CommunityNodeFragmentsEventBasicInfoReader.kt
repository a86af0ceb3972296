/*
 * Exposes EventBasicInfo.invoke as a Function1 object; it forwards the given reader and returns
 * the EventBasicInfo that invoke builds.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunityNodeFragmentsEventBasicInfoReader : Function1<ResponseReader, EventBasicInfo>
    {
  override operator fun invoke(reader: ResponseReader): EventBasicInfo =
    EventBasicInfo.invoke(reader)
}
