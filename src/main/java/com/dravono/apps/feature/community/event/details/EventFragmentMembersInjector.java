/*
 * Static setters that assign a Navigator and an EventTracker to an AdvertisementDialogFragment.
 * injectAnalytics writes the tracker into the dravonoAnalytics field.
 */
package com.dravono.apps.feature.community.event.details;

import com.dravono.apps.tracking.EventTracker;

import resources.Navigator;

public final class EventFragmentMembersInjector {

    public static void injectNavigator(AdvertisementDialogFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectAnalytics(AdvertisementDialogFragment fragment,
            EventTracker analytics) {
        fragment.dravonoAnalytics = analytics;
    }
}
