/*
 * Serializes the query's variables into an Apollo InputFieldWriter: both IDs are written with
 * writeCustom as CustomType.ID, and includeMeetings with writeBoolean.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class ExhibitorQueryVariablesMarshaller (
    private val query: ExhibitorQuery
): InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeCustom("exhibitorId", CustomType.ID
, query.exhibitorId)
        writer.writeCustom("eventId", CustomType.ID
, query.eventId)
        // Each key string is the variable name the value is sent under, so it must match the name
        // the query uses.
        writer.writeBoolean("includeMeetings", query.includeMeetings)
    }
}
