/*
 * Function object that parses a BasicEventPersonInfo fragment from a ResponseReader, leaving every
 * field read to BasicEventPersonInfo.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo

internal object Node2FragmentsBasicEventPersonInfoReader : Function1<ResponseReader,
        BasicEventPersonInfo> {
    override fun invoke(reader: ResponseReader): BasicEventPersonInfo =
        BasicEventPersonInfo.invoke(reader)
}
