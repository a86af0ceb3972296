/*
 * Fills three fields of a UserProfileFragment: downloadManager with a DownloadEnqueuer,
 * maskedPersonCommunicator with a PersonMaskRelay and peopleNavigator with a PeopleNavigator.
 */
package com.dravono.apps.feature.people.person;

import app.platform.DownloadEnqueuer;

import com.dravono.apps.feature.people.PeopleNavigator;

public final class PersonMembersInjector {
    /**
     * Each setter writes one field only, so they may run in any order.
     */
    public static void setSettings(UserProfileFragment instance, DownloadEnqueuer downloadEnqueuer) {
        instance.downloadManager = downloadEnqueuer;
    }

    public static void setPerson(UserProfileFragment instance, PersonMaskRelay personMaskRelay) {
        instance.maskedPersonCommunicator = personMaskRelay;
    }

    public static void setNavigator(UserProfileFragment instance, PeopleNavigator peopleNavigator) {
        instance.peopleNavigator = peopleNavigator;
    }
}
