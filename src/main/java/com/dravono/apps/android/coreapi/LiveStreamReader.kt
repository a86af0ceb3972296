/*
 * Builds a ProgramQuery.LiveStream by passing the response reader to its constructor, for callers
 * that take functions.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object LiveStreamReader : Function1<ResponseReader,ProgramQuery.LiveStream> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.LiveStream = ProgramQuery.LiveStream(reader)
}
