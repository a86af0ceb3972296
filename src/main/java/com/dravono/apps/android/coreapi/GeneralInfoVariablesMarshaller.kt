/*
 * Writes the query's three limit values into the request as named integer variables.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class GeneralInfoVariablesMarshaller(private val query: GeneralInfoQuery) : InputFieldMarshaller {

    override fun marshal(writer: InputFieldWriter) {
        // Each value is read from the query instance held since construction, in the order
        // upcoming, past, suggested.
        writer.writeInt("upcomingLimit", query.upcomingLimit)
        writer.writeInt("pastLimit", query.pastLimit)
        writer.writeInt("suggestedLimit", query.suggestedLimit)
    }

}
