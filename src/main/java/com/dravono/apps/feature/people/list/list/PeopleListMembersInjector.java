/*
 * Writes three dependencies into a PeopleListFragment: a FilterCommunicator into
 * filterCommunicator, a PeopleNavigator into navigator and a PreferencesManager into
 * preferenceManager.
 */
package com.dravono.apps.feature.people.list.list;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.core.ui.base.filter.FilterCommunicator;

import com.dravono.apps.feature.people.PeopleNavigator;

public final class PeopleListMembersInjector {
    public static void setFilter(PeopleListFragment instance, FilterCommunicator filterCommunicator) {
        instance.filterCommunicator = filterCommunicator;
    }

    public static void setNavigator(PeopleListFragment instance, PeopleNavigator peopleNavigator) {
        instance.navigator = peopleNavigator;
    }

    /**
     * Plain field assignment: calling a setter again replaces the earlier value, and nothing
     * rejects null.
     */
    public static void setPreferences(PeopleListFragment instance, PreferencesManager preferencesManager) {
        instance.preferenceManager = preferencesManager;
    }
}
