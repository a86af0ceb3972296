/*
 * Supplies PeopleListMapper objects to Dagger: get() resolves the stored Context provider and
 * passes the Context to newInstance, which builds the mapper.
 */
package com.dravono.apps.feature.people.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleListFactory implements Factory<PeopleListMapper> {
    private final Provider<Context> contextProvider;

    public PeopleListFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PeopleListFactory create(Provider<Context> contextProvider) {
        return new PeopleListFactory(contextProvider);
    }

    public static PeopleListMapper newInstance(Context context) {
        return new PeopleListMapper(context);
    }

    @Override
    public PeopleListMapper get() {
        // Every call builds a new mapper; PeopleListProviderFactory takes a PeopleListMapper
        // provider, so it can receive mappers built here.
        return newInstance(this.contextProvider.get());
    }
}
