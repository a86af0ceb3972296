/*
 * Function object that builds a PublicUser.Node by passing the ResponseReader straight to
 * PublicUser.Node.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommonConnectionsNodeReader : Function1<ResponseReader, PublicUser.Node> {
  override fun invoke(reader: ResponseReader): PublicUser.Node = PublicUser.Node(reader)
}
