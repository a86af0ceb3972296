/*
 * Turns a response reader into the query's Data object through Apollo's field mapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GeneralInfoResponseMapper : ResponseFieldMapper<Any?> {

    override fun map(responseReader: ResponseReader): Any? {
        // The result is typed Any?, so callers must cast it back to Data.
        return GeneralInfoQuery.Data(responseReader)
    }

}
