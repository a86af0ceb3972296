package com.dravono.apps.feature.people.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PeopleListMapper per get(), taking the Context from the provider at that moment.
 */
public final class PeopleListFactory implements Factory<PeopleListMapper> {
    private final Provider<Context> provider;

    public PeopleListFactory(Provider<Context> factory) {
        this.provider = factory;
    }

    public static PeopleListFactory create(Provider<Context> factory) {
        return new PeopleListFactory(factory);
    }

    public static PeopleListMapper newInstance(Context context) {
        return new PeopleListMapper(context);
    }

    @Override
    public PeopleListMapper get() {
        // The Context is not kept by this factory; only the provider is.
        return newInstance(this.provider.get());
    }
}
