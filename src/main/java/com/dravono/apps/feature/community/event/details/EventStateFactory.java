/*
 * No-dependency Dagger Factory for EventMapsMapper. One factory object lives in a lazily
 * initialised holder class, and get() builds a new mapper on each call.
 */
package com.dravono.apps.feature.community.event.details;

import dagger.internal.Factory;

public final class EventStateFactory implements Factory<EventMapsMapper> {

    private static final class InstanceHolder {

        private static final EventStateFactory INSTANCE = new EventStateFactory();
    }

    public static EventStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EventMapsMapper newInstance() {
        return new EventMapsMapper();
    }

    @Override
    public EventMapsMapper get() {
        return newInstance();
    }
}
