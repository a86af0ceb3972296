/*
 * Exposes Community.Node1.invoke as a Function1 object; the past nodes list reader calls it for
 * each element.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommunityPastNodeReader : Function1<ResponseReader, Community.Node1> {
  override operator fun invoke(reader: ResponseReader): Community.Node1 =
    Community.Node1.invoke(reader)
}
