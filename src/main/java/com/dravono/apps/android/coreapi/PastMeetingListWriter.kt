/*
 * Writes past meetings one by one as nested objects, each serialized by its own marshaller; when
 * the list is null, nothing is written.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object PastMeetingListWriter : Function2<List<EventPersonQuery.PastMeeting>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.PastMeeting>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
