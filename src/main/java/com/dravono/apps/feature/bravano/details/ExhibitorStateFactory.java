/*
 * Dagger Factory for ExhibitorMapResolver with no dependencies. A single shared factory lives in a
 * holder class that is loaded on first getInstance(), while each get() still builds a new
 * resolver.
 */
package com.dravono.apps.feature.bravano.details;

import dagger.internal.Factory;

public final class ExhibitorStateFactory implements Factory<ExhibitorMapResolver> {

    private static final class InstanceHolder {

        private static final ExhibitorStateFactory INSTANCE = new ExhibitorStateFactory();
    }

    public static ExhibitorStateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ExhibitorMapResolver newInstance() {
        return new ExhibitorMapResolver();
    }

    @Override
    public ExhibitorMapResolver get() {
        return newInstance();
    }
}
