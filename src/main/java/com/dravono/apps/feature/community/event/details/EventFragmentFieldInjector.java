/*
 * Static setters that assign a PersonMaskRelay and a Navigator to an EventFragment's fields. Each
 * is a plain assignment, so calling again overwrites the previous value.
 */
package com.dravono.apps.feature.community.event.details;

import com.dravono.apps.feature.people.person.PersonMaskRelay;

import resources.Navigator;

public final class EventFragmentFieldInjector {

    public static void injectMaskedPersonCommunicator(EventFragment fragment, PersonMaskRelay masker) {
        fragment.maskedPersonCommunicator = masker;
    }

    public static void injectNavigator(EventFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
