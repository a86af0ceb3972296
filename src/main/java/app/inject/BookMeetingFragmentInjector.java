package app.inject;

import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment;

public interface BookMeetingFragmentInjector extends mc.b_2<BookMeetingFragment> {

    interface BookMeetingFragmentInjectorFactory extends mc.b_2.a_2<BookMeetingFragment> {
    }
}
