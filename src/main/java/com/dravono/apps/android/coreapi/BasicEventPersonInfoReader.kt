/*
 * Lets code that expects a plain function build a BasicEventPersonInfo fragment by handing the
 * response reader straight to that fragment's constructor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo

object BasicEventPersonInfoReader : Function1<ResponseReader,BasicEventPersonInfo> {
    override operator fun invoke(reader: ResponseReader): BasicEventPersonInfo = BasicEventPersonInfo(reader)
}
