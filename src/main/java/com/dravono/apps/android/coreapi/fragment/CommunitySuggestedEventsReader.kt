/*
 * Wraps Community.SuggestedEvents.invoke in a Function1 object, so a ResponseReader can be mapped
 * to Community.SuggestedEvents wherever a function is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

private object CommunitySuggestedEventsReader : Function1<ResponseReader, Community.SuggestedEvents> {
  override operator fun invoke(reader: ResponseReader): Community.SuggestedEvents =
    Community.SuggestedEvents.invoke(reader)
}
