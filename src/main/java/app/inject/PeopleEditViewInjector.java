package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;

public interface PeopleEditViewInjector extends mc.b_2<EditSocialMediaFragment> {

    interface PeopleEditViewInjectorFactory extends mc.b_2.a_2<EditSocialMediaFragment> {
    }
}
