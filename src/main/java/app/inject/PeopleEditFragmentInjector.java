/*
 * Declares the Dagger Android injector for EditContactFragment, plus a nested factory that builds
 * one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditContactFragment;

public interface PeopleEditFragmentInjector extends dagger.android.AndroidInjector<EditContactFragment> {

    interface PeopleEditFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<EditContactFragment> {
    }
}
