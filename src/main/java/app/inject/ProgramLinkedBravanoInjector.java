/*
 * Dagger Android injector declaration for ProgramLinkedBravanoFragment, paired with a nested
 * factory interface that creates an injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment;

public interface ProgramLinkedBravanoInjector extends dagger.android.AndroidInjector<ProgramLinkedBravanoFragment> {

    interface ProgramLinkedBravanoInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramLinkedBravanoFragment> {
    }
}
