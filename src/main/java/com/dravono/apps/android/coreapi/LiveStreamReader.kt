package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Stateless reader function delegating entirely to the LiveStream constructor.
 */
object LiveStreamReader : Function1<ResponseReader,ProgramQuery.LiveStream> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.LiveStream = ProgramQuery.LiveStream(reader)
}
