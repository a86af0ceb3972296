/*
 * Writes each attendee-on-planning entry as a nested object through the list item writer, using
 * that entry's own marshaller; a null list writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object AttendeeOnPlanningListWriter : Function2<List<EventPersonQuery.AttendeeOnPlanning>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.AttendeeOnPlanning>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
