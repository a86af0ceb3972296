/*
 * Declares the Dagger Android injector for PeopleListFragment, plus a nested factory that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleListFragment;

public interface PeopleListItemInjector extends dagger.android.AndroidInjector<PeopleListFragment> {

    interface PeopleListItemInjectorFactory extends dagger.android.AndroidInjector.Factory<PeopleListFragment> {
    }
}
