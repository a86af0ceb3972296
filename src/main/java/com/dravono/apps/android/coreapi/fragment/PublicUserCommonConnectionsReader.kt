/*
 * Function object that builds a PublicUser.CommonConnections by passing the ResponseReader to
 * PublicUser.CommonConnections.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PublicUserCommonConnectionsReader : Function1<ResponseReader, PublicUser.CommonConnections> {
  override fun invoke(reader: ResponseReader): PublicUser.CommonConnections =
      PublicUser.CommonConnections(reader)
}
