package com.dravono.apps.feature.people.list;

import android.content.Context;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new PeopleListMapper per get(), taking the Context from the provider at that moment.
 */
public final class PeopleListFactory implements e_2<PeopleListMapper> {
    private final a_2<Context> provider;

    public PeopleListFactory(a_2<Context> factory) {
        this.provider = factory;
    }

    public static PeopleListFactory create(a_2<Context> factory) {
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
