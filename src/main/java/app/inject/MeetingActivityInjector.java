package app.inject;

import com.dravono.apps.feature.meetings.MeetingActivity;

public interface MeetingActivityInjector extends mc.b_2<MeetingActivity> {

    interface MeetingActivityInjectorFactory extends mc.b_2.a_2<MeetingActivity> {
    }
}
