/*
 * Wraps BasicUserInfo.invoke as a Function1 object, so it can be passed wherever a ResponseReader
 * function is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo

object AsCore_ConnectionUserBasicUserInfoReader : Function1<ResponseReader, BasicUserInfo> {
  override fun invoke(reader: ResponseReader): BasicUserInfo = BasicUserInfo.invoke(reader)
}
