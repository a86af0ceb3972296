/*
 * Exposes Community.Node2.invoke as a Function1 object; the ongoing nodes list reader calls it for
 * each element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommunityOngoingNodeReader : Function1<ResponseReader, Community.Node2> {
  override operator fun invoke(reader: ResponseReader): Community.Node2 =
    Community.Node2.invoke(reader)
}
