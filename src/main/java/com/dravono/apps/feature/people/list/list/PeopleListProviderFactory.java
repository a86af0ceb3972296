package com.dravono.apps.feature.people.list.list;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.feature.people.list.PeopleListMapper;
import com.dravono.apps.tracking.EventTracker;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new PeopleListViewModel per get() from four providers.
 */
public final class PeopleListProviderFactory implements e_2<PeopleListViewModel> {
    private final a_2<Context> contextProvider;
    private final a_2<EventTracker> trackerProvider;
    private final a_2<PeopleListMapper> listViewProvider;
    private final a_2<ContactRepository> dataSourceProvider;

    public PeopleListProviderFactory(a_2<Context> contextProvider2, a_2<EventTracker> trackerProvider2, a_2<PeopleListMapper> listViewProvider2, a_2<ContactRepository> dataSourceProvider2) {
        this.contextProvider = contextProvider2;
        this.trackerProvider = trackerProvider2;
        this.listViewProvider = listViewProvider2;
        this.dataSourceProvider = dataSourceProvider2;
    }

    public static PeopleListProviderFactory create(a_2<Context> contextProvider2, a_2<EventTracker> trackerProvider2, a_2<PeopleListMapper> listViewProvider2, a_2<ContactRepository> dataSourceProvider2) {
        return new PeopleListProviderFactory(contextProvider2, trackerProvider2, listViewProvider2, dataSourceProvider2);
    }

    /**
     * Argument order must match the PeopleListViewModel constructor: context, tracker, mapper,
     * repository.
     */
    public static PeopleListViewModel newInstance(Context context, EventTracker eventTracker, PeopleListMapper peopleListMapper, ContactRepository contactRepository) {
        return new PeopleListViewModel(context, eventTracker, peopleListMapper, contactRepository);
    }

    @Override
    public PeopleListViewModel get() {
        // All four providers are queried on every call, in the same order as the constructor
        // parameters.
        return newInstance(this.contextProvider.get(), this.trackerProvider.get(), this.listViewProvider.get(), this.dataSourceProvider.get());
    }
}
