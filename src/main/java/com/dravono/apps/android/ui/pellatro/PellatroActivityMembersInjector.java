/*
 * Stores the given EventsRepository in PellatroActivity's eventsRepository field and sets nothing
 * else; the field stays unset until this runs.
 */
package com.dravono.apps.android.ui.pellatro;

import com.dravono.apps.core.data.EventsRepository;

public final class PellatroActivityMembersInjector {
    public static void injectPresenter(PellatroActivity instance, EventsRepository present) {
        instance.eventsRepository = present;
    }
}
