/*
 * Single static setter that assigns a PersonMaskRelay to a CommunityFragment's
 * maskedPersonCommunicator field, replacing any earlier value.
 */
package com.dravono.apps.feature.community.details;

import com.dravono.apps.feature.people.person.PersonMaskRelay;

public final class CommunityFragmentMembersInjector {

    public static void injectPerson(CommunityFragment fragment, PersonMaskRelay communicator) {
        fragment.maskedPersonCommunicator = communicator;
    }

}
