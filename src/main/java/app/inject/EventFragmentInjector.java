package app.inject;

import com.dravono.apps.feature.community.event.details.EventFragment;

public interface EventFragmentInjector extends mc.b_2<EventFragment> {

    interface EventFragmentInjectorFactory extends mc.b_2.a_2<EventFragment> {
    }
}
