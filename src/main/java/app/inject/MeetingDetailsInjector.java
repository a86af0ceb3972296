/*
 * Declares the Dagger Android injector for MeetingsFragment, plus a nested factory that creates
 * one per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment;

public interface MeetingDetailsInjector extends dagger.android.AndroidInjector<MeetingsFragment> {

    interface MeetingDetailsInjectorFactory extends dagger.android.AndroidInjector.Factory<MeetingsFragment> {
    }
}
