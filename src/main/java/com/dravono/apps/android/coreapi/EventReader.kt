/*
 * Builds a ProgramQuery.Event by passing the response reader to its constructor, as a function
 * value.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object EventReader : Function1<ResponseReader,ProgramQuery.Event> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Event = ProgramQuery.Event(reader)
}
