/*
 * Serializes the query's id variable as an input field named id, typed as the custom ID scalar,
 * reading the value from the query passed at construction; writer failures propagate as
 * IOException.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException

class IdVariableMarshaller(private val query: EventPersonQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) = writer.writeCustom("id", CustomType.ID, query.id)
}
