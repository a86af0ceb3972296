package app.inject;

import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment;

public interface MyVisitsScheduleInjector extends mc.b_2<ScheduleFragment> {

    interface MyVisitsScheduleInjectorFactory extends mc.b_2.a_2<ScheduleFragment> {
    }
}
