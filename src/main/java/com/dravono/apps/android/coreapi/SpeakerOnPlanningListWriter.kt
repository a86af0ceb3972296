/*
 * Writes each speaker-on-planning entry as a nested object by giving the list item writer that
 * entry's marshaller; a null list writes nothing.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SpeakerOnPlanningListWriter : Function2<List<EventPersonQuery.SpeakerOnPlanning>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.SpeakerOnPlanning>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
