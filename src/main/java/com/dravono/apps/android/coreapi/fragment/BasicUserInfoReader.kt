/*
 * Function object that builds a BasicUserInfo by passing the given ResponseReader straight to
 * BasicUserInfo.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BasicUserInfoReader : Function1<ResponseReader, BasicUserInfo> {
  override fun invoke(reader: ResponseReader): BasicUserInfo = BasicUserInfo(reader)
}
