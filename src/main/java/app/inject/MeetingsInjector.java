/*
 * Dagger Android injector type for MeetingFragment, with a nested factory interface that builds
 * it.
 */
package app.inject;

import com.dravono.apps.feature.meetings.MeetingFragment;

public interface MeetingsInjector extends dagger.android.AndroidInjector<MeetingFragment> {

    interface MeetingsInjectorFactory extends dagger.android.AndroidInjector.Factory<MeetingFragment> {
    }
}
