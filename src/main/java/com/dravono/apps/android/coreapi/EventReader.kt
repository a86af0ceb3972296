package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Stateless reader function delegating entirely to the Event constructor.
 */
object EventReader : Function1<ResponseReader,ProgramQuery.Event> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Event = ProgramQuery.Event(reader)
}
