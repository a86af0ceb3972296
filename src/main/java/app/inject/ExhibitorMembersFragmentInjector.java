/*
 * Dagger Android injector declaration for ExhibitorMembersFragment, paired with a nested factory
 * interface that creates an injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment;

public interface ExhibitorMembersFragmentInjector extends dagger.android.AndroidInjector<ExhibitorMembersFragment> {

    interface ExhibitorMembersFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ExhibitorMembersFragment> {
    }
}
