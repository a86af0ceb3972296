package com.dravono.apps.feature.people.list.list;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.feature.people.list.PeopleListMapper;
import com.dravono.apps.tracking.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PeopleListViewModel per get() from four providers.
 */
public final class PeopleListProviderFactory implements Factory<PeopleListViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<EventTracker> trackerProvider;
    private final Provider<PeopleListMapper> listViewProvider;
    private final Provider<ContactRepository> dataSourceProvider;

    public PeopleListProviderFactory(Provider<Context> contextProvider2, Provider<EventTracker> trackerProvider2, Provider<PeopleListMapper> listViewProvider2, Provider<ContactRepository> dataSourceProvider2) {
        this.contextProvider = contextProvider2;
        this.trackerProvider = trackerProvider2;
        this.listViewProvider = listViewProvider2;
        this.dataSourceProvider = dataSourceProvider2;
    }

    public static PeopleListProviderFactory create(Provider<Context> contextProvider2, Provider<EventTracker> trackerProvider2, Provider<PeopleListMapper> listViewProvider2, Provider<ContactRepository> dataSourceProvider2) {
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
