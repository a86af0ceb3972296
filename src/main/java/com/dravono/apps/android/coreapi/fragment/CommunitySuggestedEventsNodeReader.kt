/*
 * Exposes Community.Node3.invoke as a Function1 object; the suggested events list reader calls it
 * for each element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommunitySuggestedEventsNodeReader : Function1<ResponseReader, Community.Node3> {
  override operator fun invoke(reader: ResponseReader): Community.Node3 =
    Community.Node3.invoke(reader)
}
