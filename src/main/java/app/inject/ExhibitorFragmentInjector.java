/*
 * Dagger Android injector type for ExhibitorFragment, with a nested factory interface that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.details.ExhibitorFragment;

public interface ExhibitorFragmentInjector extends dagger.android.AndroidInjector<ExhibitorFragment> {

    interface ExhibitorFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ExhibitorFragment> {
    }
}
