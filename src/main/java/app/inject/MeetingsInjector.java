package app.inject;

import com.dravono.apps.feature.meetings.MeetingFragment;

public interface MeetingsInjector extends mc.b_2<MeetingFragment> {

    interface MeetingsInjectorFactory extends mc.b_2.a_2<MeetingFragment> {
    }
}
