/*
 * Dagger Android injector declaration for ProgramCarouselActivity, paired with a nested factory
 * interface that creates an injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity;

public interface ProgramCarouselActivityInjector extends dagger.android.AndroidInjector<ProgramCarouselActivity> {

    interface ProgramCarouselActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<ProgramCarouselActivity> {
    }
}
