/*
 * Declares the Dagger Android injector for ProgramSpeakersFragment, together with a nested factory
 * interface that builds one per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment;

public interface ProgramSpeakersFragmentInjector extends dagger.android.AndroidInjector<ProgramSpeakersFragment> {

    interface ProgramSpeakersFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramSpeakersFragment> {
    }
}
