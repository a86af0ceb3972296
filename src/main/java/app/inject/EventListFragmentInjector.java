/*
 * Declares the Dagger Android injector for EventListFragment, plus a nested factory that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.community.event.list.EventListFragment;

public interface EventListFragmentInjector extends dagger.android.AndroidInjector<EventListFragment> {

    interface EventListFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<EventListFragment> {
    }
}
