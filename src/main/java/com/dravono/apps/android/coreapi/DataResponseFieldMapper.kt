/*
 * Maps a response reader to the query's root Data object by handing it to the Data companion
 * factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataResponseFieldMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader) = EventPersonQuery.Data.invoke(responseReader)
}
