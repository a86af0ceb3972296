/*
 * Dagger Android injector type for MeetingActivity, with a nested factory interface that builds
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.meetings.MeetingActivity;

public interface MeetingActivityInjector extends dagger.android.AndroidInjector<MeetingActivity> {

    interface MeetingActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<MeetingActivity> {
    }
}
