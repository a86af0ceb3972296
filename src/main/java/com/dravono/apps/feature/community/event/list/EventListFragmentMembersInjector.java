/*
 * Static setter that stores a PersonMaskRelay in an EventListFragment's maskedPersonCommunicator
 * field, overwriting any earlier value.
 */
package com.dravono.apps.feature.community.event.list;

import com.dravono.apps.feature.people.person.PersonMaskRelay;

public final class EventListFragmentMembersInjector {

    public static void injectMaskedPersonCommunicator(EventListFragment fragment, PersonMaskRelay communicator) {
        fragment.maskedPersonCommunicator = communicator;
    }

}
