/*
 * Turns each kind of tracked user action into a typed event object, serializes it to a JSON string
 * and hands it to TrackingClient as an EventRecord. Every log method follows the same path: build
 * the event, pass it to buildRequest, then call enqueueEvent, which stores it and either schedules
 * or triggers an upload. The JSON shape comes from the Gson copy set up in the field below, so
 * changing its naming policy changes every event body that is sent. clearEvents and flushEvents
 * pass straight through to the client's stored-event operations.
 */
package com.dravono.apps.tracking

import events.EventRecord

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.dravono.apps.tracking.event.AdvertisementEventSource
import com.dravono.apps.tracking.event.AdvertisementOpenEvent
import com.dravono.apps.tracking.event.AdvertisementShowEvent
import com.dravono.apps.tracking.event.DocumentOpenEvent
import com.dravono.apps.tracking.event.EventShowEvent
import com.dravono.apps.tracking.event.EventViewShowEvent
import com.dravono.apps.tracking.event.ExhibitorAdvertisementOpenEvent
import com.dravono.apps.tracking.event.ExhibitorAdvertisementShowEvent
import com.dravono.apps.tracking.event.ExhibitorShowEvent
import com.dravono.apps.tracking.event.BravanoViewFilterEvent
import com.dravono.apps.tracking.event.BravanoViewQueryEvent
import com.dravono.apps.tracking.event.PeopleViewFilter
import com.dravono.apps.tracking.event.PeopleViewQueryEvent
import com.dravono.apps.tracking.event.PlanningStreamStart
import com.dravono.apps.tracking.event.PlanningStreamStop
import com.dravono.apps.tracking.event.PlanningViewSearch
import com.dravono.apps.tracking.event.PlanningsViewFilterEvent
import com.dravono.apps.tracking.event.ProductShowEvent
import com.dravono.apps.tracking.event.ProductsViewFilterEvent
import com.dravono.apps.tracking.event.ProductsViewQueryEvent
import com.dravono.apps.tracking.event.SponsorOpenEvent
import com.dravono.apps.tracking.event.TrackingEvent
import com.dravono.apps.tracking.event.UserShowEvent

class EventTracker(
    client: TrackingClient,
    gson: Gson
) {

    private val client = client
    private val gson = gson
            .newBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .disableHtmlEscaping()
            .create()

    /**
     * Sends the source's text rather than the AdvertisementEventSource itself, so the body carries
     * only that string value.
     */
    fun logAdvertisementOpen(eventId: String, informationId: String, clickedOn: AdvertisementEventSource) {
        client.enqueueEvent(
            buildRequest(
                AdvertisementOpenEvent(eventId, informationId, clickedOn.text)
            )
        )
    }

    /**
     * The time on screen is sent as a string with an ms suffix, so 1500 becomes "1500ms". The
     * source is reduced to its text, as in logAdvertisementOpen.
     */
    fun logAdvertisementShow(eventId: String, informationId: String, clickedOn: AdvertisementEventSource, timeOnScreenMillis: Long) {
        client.enqueueEvent(
            buildRequest(
                AdvertisementShowEvent(eventId, informationId, clickedOn.text, "${timeOnScreenMillis}ms")
            )
        )
    }

    /**
     * Drops the stored events and the pending flush timer without uploading anything.
     */
    fun clearEvents() {
        client.clearStoredEvents()
    }

    fun logDocumentOpen(eventId: String, documentId: String) {
        client.enqueueEvent(
            buildRequest(
                DocumentOpenEvent(eventId, documentId)
            )
        )
    }

    fun logEventShow(eventId: String) {
        client.enqueueEvent(
            buildRequest(
                EventShowEvent(eventId)
            )
        )
    }

    fun logEventViewShow(eventId: String, viewId: String) {
        client.enqueueEvent(
            buildRequest(
                EventViewShowEvent(eventId, viewId)
            )
        )
    }

    /**
     * Unlike logAdvertisementOpen, this takes no source argument; the exhibitor id is sent
     * alongside the information id.
     */
    fun logExhibitorAdvertisementOpen(eventId: String, exhibitorId: String, informationId: String) {
        client.enqueueEvent(
            buildRequest(
                ExhibitorAdvertisementOpenEvent(eventId, exhibitorId, informationId)
            )
        )
    }

    fun logExhibitorAdvertisementShow(eventId: String, exhibitorId: String, informationId: String) {
        client.enqueueEvent(
            buildRequest(
                ExhibitorAdvertisementShowEvent(eventId, exhibitorId, informationId)
            )
        )
    }

    fun logExhibitorShow(eventId: String, exhibitorId: String) {
        client.enqueueEvent(
            buildRequest(
                ExhibitorShowEvent(eventId, exhibitorId)
            )
        )
    }

    fun logBravanoViewFilter(eventId: String, viewId: String, fieldValueId: String) {
        client.enqueueEvent(
            buildRequest(
                BravanoViewFilterEvent(eventId, viewId, fieldValueId)
            )
        )
    }

    fun logBravanoViewQuery(eventId: String, viewId: String, query: String) {
        client.enqueueEvent(
            buildRequest(
                BravanoViewQueryEvent(eventId, viewId, query)
            )
        )
    }

    /**
     * Starts an upload of all stored events now; the client ignores the call while a flush is
     * already running.
     */
    fun flushEvents() {
        client.flushStoredEvents()
    }

    /**
     * PeopleViewFilter has no Event suffix, like PlanningStreamStart and PlanningStreamStop, but
     * it is still a TrackingEvent and is serialized the same way.
     */
    fun logPeopleViewFilter(eventId: String, viewId: String, fieldValueId: String) {
        client.enqueueEvent(
            buildRequest(
                PeopleViewFilter(eventId, viewId, fieldValueId)
            )
        )
    }

    fun logPeopleViewQuery(eventId: String, viewId: String, query: String) {
        client.enqueueEvent(
            buildRequest(
                PeopleViewQueryEvent(eventId, viewId, query)
            )
        )
    }

    /**
     * Pairs with logPlanningStreamStop, which also reports how long the stream was on screen.
     */
    fun logPlanningStreamStart(eventId: String, planningId: String) {
        client.enqueueEvent(
            buildRequest(
                PlanningStreamStart(eventId, planningId)
            )
        )
    }

    /**
     * Uses the same "<millis>ms" string format as logAdvertisementShow, so 42000 becomes
     * "42000ms".
     */
    fun logPlanningStreamStop(eventId: String, planningId: String, timeOnScreenMillis: Long) {
        client.enqueueEvent(
            buildRequest(
                PlanningStreamStop(eventId, planningId, "${timeOnScreenMillis}ms")
            )
        )
    }

    fun logPlanningViewSearch(eventId: String, viewId: String, query: String) {
        client.enqueueEvent(
            buildRequest(
                PlanningViewSearch(eventId, viewId, query)
            )
        )
    }

    fun logPlanningsViewFilter(eventId: String, viewId: String, fieldValueId: String) {
        client.enqueueEvent(
            buildRequest(
                PlanningsViewFilterEvent(eventId, viewId, fieldValueId)
            )
        )
    }

    fun logProductShow(eventId: String, productId: String) {
        client.enqueueEvent(
            buildRequest(
                ProductShowEvent(eventId, productId)
            )
        )
    }

    fun logProductsViewFilter(eventId: String, viewId: String, fieldValueId: String) {
        client.enqueueEvent(
            buildRequest(
                ProductsViewFilterEvent(eventId, viewId, fieldValueId)
            )
        )
    }

    fun logProductsViewQuery(eventId: String, viewId: String, query: String) {
        client.enqueueEvent(
            buildRequest(
                ProductsViewQueryEvent(eventId, viewId, query)
            )
        )
    }

    fun logSponsorOpen(eventId: String, sponsorId: String) {
        client.enqueueEvent(
            buildRequest(
                SponsorOpenEvent(eventId, sponsorId)
            )
        )
    }

    fun logUserShow(eventId: String, userId: String) {
        client.enqueueEvent(
            buildRequest(
                UserShowEvent(eventId, userId)
            )
        )
    }

    /**
     * Only eventBody is filled from the serialized event. TrackingClient later parses that body
     * back as a JSON object to add delta_time, so every event must serialize to a JSON object, not
     * an array or a primitive.
     */
    private fun buildRequest(event: TrackingEvent): EventRecord {
        return EventRecord(eventBody = gson.toJson(event))
    }
}
