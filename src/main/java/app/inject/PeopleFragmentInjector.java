/*
 * Dagger Android injector type for PeopleFragment, with a nested factory interface that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleFragment;

public interface PeopleFragmentInjector extends dagger.android.AndroidInjector<PeopleFragment> {

    interface PeopleFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<PeopleFragment> {
    }
}
