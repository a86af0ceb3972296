/*
 * Declares the Dagger Android injector for ProgramListActivity, plus a nested factory that builds
 * one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramListActivity;

public interface ProgramListActivityInjector extends dagger.android.AndroidInjector<ProgramListActivity> {

    interface ProgramListActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramListActivity> {
    }
}
