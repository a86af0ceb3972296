package app.inject;

import com.dravono.apps.feature.community.event.list.EventListFragment;

public interface EventListFragmentInjector extends mc.b_2<EventListFragment> {

    interface EventListFragmentInjectorFactory extends mc.b_2.a_2<EventListFragment> {
    }
}
