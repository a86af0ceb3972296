/*
 * Reads one suggested list item by passing it to SuggestedNodeReader for the object read.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SuggestedNodesReader : Function1<ResponseReader.ListItemReader, GeneralInfoQuery.Node2?> {

    override operator fun invoke(reader: ResponseReader.ListItemReader): GeneralInfoQuery.Node2? {
        // Used as the per-item callback while a list field is read.
        return reader.readObject(SuggestedNodeReader)
    }

}
