/*
 * Declares the Dagger Android injector for PeopleCarouselActivity, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselActivity;

public interface PeopleCarouselActivityInjector extends dagger.android.AndroidInjector<PeopleCarouselActivity> {

    interface PeopleCarouselActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<PeopleCarouselActivity> {
    }
}
