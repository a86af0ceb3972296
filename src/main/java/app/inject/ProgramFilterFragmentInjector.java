/*
 * Declares the Dagger Android injector for ProgramFilterFragment, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.list.ProgramFilterFragment;

public interface ProgramFilterFragmentInjector extends dagger.android.AndroidInjector<ProgramFilterFragment> {

    interface ProgramFilterFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramFilterFragment> {
    }
}
