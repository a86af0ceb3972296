/*
 * Declares the Dagger Android injector for ScheduleFragment, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment;

public interface MyVisitsScheduleInjector extends dagger.android.AndroidInjector<ScheduleFragment> {

    interface MyVisitsScheduleInjectorFactory extends dagger.android.AndroidInjector.Factory<ScheduleFragment> {
    }
}
