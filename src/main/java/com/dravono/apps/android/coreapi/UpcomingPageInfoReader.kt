package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Builds PageInfo from the reader; this reader never returns null.
 */
internal object UpcomingPageInfoReader : Function1<ResponseReader, GeneralInfoQuery.PageInfo> {

    override operator fun invoke(reader: ResponseReader): GeneralInfoQuery.PageInfo {
        return GeneralInfoQuery.PageInfo(reader)
    }

}
