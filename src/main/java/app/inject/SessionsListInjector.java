/*
 * Dagger Android injector type for ProgramListFragment, with a nested factory interface that
 * creates one per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListFragment;

public interface SessionsListInjector extends dagger.android.AndroidInjector<ProgramListFragment> {

    interface SessionsListInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramListFragment> {
    }
}
