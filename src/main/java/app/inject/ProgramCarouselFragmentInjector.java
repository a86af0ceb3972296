/*
 * Declares the Dagger Android injector for ProgramCarouselFragment, together with a nested factory
 * interface that builds one per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment;

public interface ProgramCarouselFragmentInjector extends dagger.android.AndroidInjector<ProgramCarouselFragment> {

    interface ProgramCarouselFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramCarouselFragment> {
    }
}
