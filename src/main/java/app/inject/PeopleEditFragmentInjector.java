package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditContactFragment;

public interface PeopleEditFragmentInjector extends mc.b_2<EditContactFragment> {

    interface PeopleEditFragmentInjectorFactory extends mc.b_2.a_2<EditContactFragment> {
    }
}
