package app.inject;

import com.dravono.apps.feature.people.list.list.PeopleListFragment;

public interface PeopleListItemInjector extends mc.b_2<PeopleListFragment> {

    interface PeopleListItemInjectorFactory extends mc.b_2.a_2<PeopleListFragment> {
    }
}
