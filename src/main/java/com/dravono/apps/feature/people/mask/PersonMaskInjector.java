/*
 * Sets a PersonMaskFragment's maskedPersonCommunicator field to the given PersonMaskRelay, the
 * same relay type UserProfileFragment receives.
 */
package com.dravono.apps.feature.people.mask;

import com.dravono.apps.feature.people.person.PersonMaskRelay;

public final class PersonMaskInjector {
    public static void setPerson(PersonMaskFragment instance, PersonMaskRelay personMaskRelay) {
        instance.maskedPersonCommunicator = personMaskRelay;
    }
}
