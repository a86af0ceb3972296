package app.inject;

import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment;

public interface MeetingDetailsInjector extends mc.b_2<MeetingsFragment> {

    interface MeetingDetailsInjectorFactory extends mc.b_2.a_2<MeetingsFragment> {
    }
}
