package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the whole response to GeneralInfoQuery.Data, typed Any? for the mapper interface.
 */
class GeneralInfoResponseMapper : ResponseFieldMapper<Any?> {

    override fun map(responseReader: ResponseReader): Any? {
        return GeneralInfoQuery.Data(responseReader)
    }

}
