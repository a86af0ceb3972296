/*
 * Dagger Android injector declaration for ExhibitorProgramFragment, paired with a nested factory
 * interface that creates an injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment;

public interface ExhibitorProgramFragmentInjector extends dagger.android.AndroidInjector<ExhibitorProgramFragment> {

    interface ExhibitorProgramFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ExhibitorProgramFragment> {
    }
}
