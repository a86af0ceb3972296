/*
 * Function object that builds a PublicUser.ExhibitorList by handing the ResponseReader to
 * PublicUser.ExhibitorList.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorListReader : Function1<ResponseReader, PublicUser.ExhibitorList> {
  override fun invoke(reader: ResponseReader): PublicUser.ExhibitorList =
      PublicUser.ExhibitorList(reader)
}
