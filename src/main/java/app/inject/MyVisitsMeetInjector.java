package app.inject;

import com.dravono.apps.feature.myvisits.meet.MeetingActionsFragment;

public interface MyVisitsMeetInjector extends mc.b_2<MeetingActionsFragment> {

    interface MyVisitsMeetInjectorFactory extends mc.b_2.a_2<MeetingActionsFragment> {
    }
}
