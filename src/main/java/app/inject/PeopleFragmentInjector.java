package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleFragment;

public interface PeopleFragmentInjector extends mc.b_2<PeopleFragment> {

    interface PeopleFragmentInjectorFactory extends mc.b_2.a_2<PeopleFragment> {
    }
}
