/*
 * Wraps BasicPersonInfo.invoke as a Function1 object, so it can be passed wherever a
 * ResponseReader function is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo

object AsCore_ConnectionContactBasicPersonInfoReader :
    Function1<ResponseReader, BasicPersonInfo> {
  override fun invoke(reader: ResponseReader): BasicPersonInfo = BasicPersonInfo.invoke(reader)
}
