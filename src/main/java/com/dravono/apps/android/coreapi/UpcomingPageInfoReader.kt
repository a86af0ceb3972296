/*
 * Builds the upcoming section's PageInfo from a reader, as a function object for nested reads.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object UpcomingPageInfoReader : Function1<ResponseReader, GeneralInfoQuery.PageInfo> {

    override operator fun invoke(reader: ResponseReader): GeneralInfoQuery.PageInfo {
        // Unlike the suggested variant, the result type here is non-null.
        return GeneralInfoQuery.PageInfo(reader)
    }

}
