/*
 * Dependency-free Dagger Factory for CommunitySummaryGenerator. One factory object is held in a
 * nested holder class that is initialised on first getInstance(), yet get() returns a new
 * generator on each call.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

public final class CommunityRepositoryFactory implements Factory<CommunitySummaryGenerator> {

    private static final class InstanceHolder {

        private static final CommunityRepositoryFactory INSTANCE = new CommunityRepositoryFactory();
    }

    public static CommunityRepositoryFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CommunitySummaryGenerator newInstance() {
        return new CommunitySummaryGenerator();
    }

    @Override
    public CommunitySummaryGenerator get() {
        return newInstance();
    }
}
