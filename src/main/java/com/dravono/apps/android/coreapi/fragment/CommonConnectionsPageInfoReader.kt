/*
 * Function object that builds a PublicUser.PageInfo by passing the ResponseReader straight to
 * PublicUser.PageInfo.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object CommonConnectionsPageInfoReader : Function1<ResponseReader, PublicUser.PageInfo> {
  override fun invoke(reader: ResponseReader): PublicUser.PageInfo = PublicUser.PageInfo(reader)
}
