/*
 * Stateless Dagger Factory for EventItemMapper. getInstance() shares one factory through a holder
 * class initialised on first use, while every get() builds a fresh mapper.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

public final class CommunityStateFactory implements Factory<EventItemMapper> {

    private static final class InstanceHolder {

        private static final CommunityStateFactory INSTANCE = new CommunityStateFactory();
    }

    public static CommunityStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static EventItemMapper newInstance() {
        return new EventItemMapper();
    }

    @Override
    public EventItemMapper get() {
        return newInstance();
    }
}
