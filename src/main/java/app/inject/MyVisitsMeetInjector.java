/*
 * Declares the Dagger Android injector for MeetingActionsFragment, plus a nested factory that
 * builds one per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment;

public interface MyVisitsMeetInjector extends dagger.android.AndroidInjector<MeetingActionsFragment> {

    interface MyVisitsMeetInjectorFactory extends dagger.android.AndroidInjector.Factory<MeetingActionsFragment> {
    }
}
