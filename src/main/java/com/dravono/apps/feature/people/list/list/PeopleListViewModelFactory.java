/*
 * Supplies OnlinePeopleViewModel objects, which need no dependencies, so one shared factory from
 * getInstance serves all callers while get() builds a new view model each time.
 */
package com.dravono.apps.feature.people.list.list;

import dagger.internal.Factory;

public final class PeopleListViewModelFactory implements Factory<OnlinePeopleViewModel> {

    /**
     * The singleton is created only when getInstance first loads this holder class.
     */
    private static final class InstanceHolder {
        private static final PeopleListViewModelFactory INSTANCE = new PeopleListViewModelFactory();
    }

    public static PeopleListViewModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static OnlinePeopleViewModel newInstance() {
        return new OnlinePeopleViewModel();
    }

    @Override
    public OnlinePeopleViewModel get() {
        return newInstance();
    }
}
