/*
 * Supplies PeopleListViewModel objects to Dagger from four providers: an Android Context, an event
 * tracker, a PeopleListMapper and the contact repository. Construction only stores the providers;
 * get() resolves each one and passes the values to newInstance, which builds a new view model.
 */
package com.dravono.apps.feature.people.list.list;

import android.content.Context;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.feature.people.list.PeopleListMapper;
import com.dravono.apps.tracking.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleListProviderFactory implements Factory<PeopleListViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<PeopleListMapper> peopleListMapperProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public PeopleListProviderFactory(Provider<Context> contextProvider, Provider<EventTracker> eventTrackerProvider, Provider<PeopleListMapper> peopleListMapperProvider, Provider<ContactRepository> contactRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.peopleListMapperProvider = peopleListMapperProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static PeopleListProviderFactory create(Provider<Context> contextProvider, Provider<EventTracker> eventTrackerProvider, Provider<PeopleListMapper> peopleListMapperProvider, Provider<ContactRepository> contactRepositoryProvider) {
        return new PeopleListProviderFactory(contextProvider, eventTrackerProvider, peopleListMapperProvider, contactRepositoryProvider);
    }

    /**
     * Builds the view model from values already in hand, skipping the providers entirely.
     */
    public static PeopleListViewModel newInstance(Context context, EventTracker eventTracker, PeopleListMapper peopleListMapper, ContactRepository contactRepository) {
        return new PeopleListViewModel(context, eventTracker, peopleListMapper, contactRepository);
    }

    @Override
    public PeopleListViewModel get() {
        // Arguments are evaluated left to right, so the Context is resolved first and the
        // repository last; if the mapper provider is a PeopleListFactory, that mapper needs its
        // own Context, so one call asks for a Context twice.
        return newInstance(this.contextProvider.get(), this.eventTrackerProvider.get(), this.peopleListMapperProvider.get(), this.contactRepositoryProvider.get());
    }
}
