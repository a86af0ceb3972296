/*
 * Supplies PersonProfileMapper objects to Dagger from six dependencies: Android Resources, the
 * contact repository, an event cache, ProtoDefaults, the session manager and a date formatter. The
 * constructor and create() only store the providers; get() resolves them and hands the values to
 * newInstance, which calls the mapper's constructor. PersonScreenFactory in this package takes a
 * PersonProfileMapper provider, so this factory can feed the presenter it builds.
 */
package com.dravono.apps.feature.people.person;

import android.content.res.Resources;

import app.dateformat.DateFormatter;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.EventCache;
import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import util.ProtoDefaults;

import javax.inject.Provider;

/**
 * Despite its name, produces PersonProfileMapper.
 */
public final class PersonViewModelFactory implements Factory<PersonProfileMapper> {
    /**
     * Each field holds one provider, in the same order as the constructor, create(), newInstance
     * and the mapper's constructor.
     */
    private final Provider<Resources> resourcesProvider;
    private final Provider<ContactRepository> contactRepositoryProvider;
    private final Provider<EventCache> eventCacheProvider;
    private final Provider<ProtoDefaults> protoDefaultsProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<DateFormatter> dateFormatterProvider;

    /**
     * Only stores the providers; nothing is resolved, so construction cannot fail on a dependency
     * that is not yet ready.
     */
    public PersonViewModelFactory(Provider<Resources> resourcesProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<EventCache> eventCacheProvider, Provider<ProtoDefaults> protoDefaultsProvider, Provider<SessionManager> sessionManagerProvider, Provider<DateFormatter> dateFormatterProvider) {
        this.resourcesProvider = resourcesProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.eventCacheProvider = eventCacheProvider;
        this.protoDefaultsProvider = protoDefaultsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.dateFormatterProvider = dateFormatterProvider;
    }

    public static PersonViewModelFactory create(Provider<Resources> resourcesProvider, Provider<ContactRepository> contactRepositoryProvider, Provider<EventCache> eventCacheProvider, Provider<ProtoDefaults> protoDefaultsProvider, Provider<SessionManager> sessionManagerProvider, Provider<DateFormatter> dateFormatterProvider) {
        return new PersonViewModelFactory(resourcesProvider, contactRepositoryProvider, eventCacheProvider, protoDefaultsProvider, sessionManagerProvider, dateFormatterProvider);
    }

    /**
     * Takes already resolved values and calls the mapper's constructor directly, so a mapper can
     * be built without any providers.
     */
    public static PersonProfileMapper newInstance(Resources resources, ContactRepository contactRepository, EventCache eventCache, ProtoDefaults protoDefaults, SessionManager sessionManager, DateFormatter dateFormatter) {
        return new PersonProfileMapper(resources, contactRepository, eventCache, protoDefaults, sessionManager, dateFormatter);
    }

    /**
     * If one provider throws, for example the session manager's, the four before it have already
     * been called and no mapper is returned.
     */
    @Override
    public PersonProfileMapper get() {
        // All six providers are queried on every call, in the constructor's order.
        return newInstance(this.resourcesProvider.get(), this.contactRepositoryProvider.get(), this.eventCacheProvider.get(), this.protoDefaultsProvider.get(), this.sessionManagerProvider.get(), this.dateFormatterProvider.get());
    }
}
