/*
 * Wraps the Company companion factory as a function that builds a Company from a response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object CompanyReader : Function1<ResponseReader, EventPersonQuery.Company> {
    override operator fun invoke(reader: ResponseReader) = EventPersonQuery.Company.invoke(reader)
}
