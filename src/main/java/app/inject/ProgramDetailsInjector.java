/*
 * Dagger Android injector type for ProgramDetailsScreen, with a nested factory interface that
 * creates one per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramDetailsScreen;

public interface ProgramDetailsInjector extends dagger.android.AndroidInjector<ProgramDetailsScreen> {

    interface ProgramDetailsInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramDetailsScreen> {
    }
}
