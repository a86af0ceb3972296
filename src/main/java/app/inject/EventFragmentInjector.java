/*
 * Dagger Android injector type for EventFragment; the nested factory interface creates one
 * injector per fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.community.event.details.EventFragment;

public interface EventFragmentInjector extends dagger.android.AndroidInjector<EventFragment> {

    interface EventFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<EventFragment> {
    }
}
