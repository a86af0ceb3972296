/*
 * Singleton function that parses a BasicEventPersonInfo fragment by passing the reader to the
 * BasicEventPersonInfo companion's invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object Node1FragmentsCompanionInvokeBasicEventPersonInfo : Function1<ResponseReader, BasicEventPersonInfo> {

		override fun invoke(reader: ResponseReader): BasicEventPersonInfo = BasicEventPersonInfo.invoke(reader)
}
