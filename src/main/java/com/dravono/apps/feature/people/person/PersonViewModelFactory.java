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
 * Despite its name, produces PersonProfileMapper. Field names do not match their types; for
 * example userRepositoryProvider holds EventCache and authProvider holds ProtoDefaults.
 */
public final class PersonViewModelFactory implements Factory<PersonProfileMapper> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<ContactRepository> dataSourceProvider;
    private final Provider<EventCache> userRepositoryProvider;
    private final Provider<ProtoDefaults> authProvider;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<DateFormatter> settingsProvider;

    public PersonViewModelFactory(Provider<Resources> resourcesProvider2, Provider<ContactRepository> dataSourceProvider2, Provider<EventCache> userRepositoryProvider2, Provider<ProtoDefaults> authProvider2, Provider<SessionManager> sessionProvider2, Provider<DateFormatter> settingsProvider2) {
        this.resourcesProvider = resourcesProvider2;
        this.dataSourceProvider = dataSourceProvider2;
        this.userRepositoryProvider = userRepositoryProvider2;
        this.authProvider = authProvider2;
        this.sessionProvider = sessionProvider2;
        this.settingsProvider = settingsProvider2;
    }

    public static PersonViewModelFactory create(Provider<Resources> resourcesProvider2, Provider<ContactRepository> dataSourceProvider2, Provider<EventCache> userRepositoryProvider2, Provider<ProtoDefaults> authProvider2, Provider<SessionManager> sessionProvider2, Provider<DateFormatter> settingsProvider2) {
        return new PersonViewModelFactory(resourcesProvider2, dataSourceProvider2, userRepositoryProvider2, authProvider2, sessionProvider2, settingsProvider2);
    }

    /**
     * Parameter order must match the PersonProfileMapper constructor exactly: resources,
     * repository, event cache, defaults, session, date formatter.
     */
    public static PersonProfileMapper newInstance(Resources resources, ContactRepository contactRepository, EventCache eventCache, ProtoDefaults protoDefaults, SessionManager sessionManager, DateFormatter dateFormatter) {
        return new PersonProfileMapper(resources, contactRepository, eventCache, protoDefaults, sessionManager, dateFormatter);
    }

    @Override
    public PersonProfileMapper get() {
        // All six providers are queried on every call; the order of arguments follows the
        // constructor, not the field names.
        return newInstance(this.resourcesProvider.get(), this.dataSourceProvider.get(), this.userRepositoryProvider.get(), this.authProvider.get(), this.sessionProvider.get(), this.settingsProvider.get());
    }
}
