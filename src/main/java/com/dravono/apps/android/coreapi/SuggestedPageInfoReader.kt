/*
 * Builds the suggested section's PageInfo2 from a reader, as a function object for nested reads.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SuggestedPageInfoReader : Function1<ResponseReader, GeneralInfoQuery.PageInfo2?> {

    override operator fun invoke(reader: ResponseReader): GeneralInfoQuery.PageInfo2? {
        // The return type is nullable, but this body always constructs a value.
        return GeneralInfoQuery.PageInfo2(reader)
    }

}
