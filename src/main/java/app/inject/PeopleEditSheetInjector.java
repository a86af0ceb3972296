package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment;

public interface PeopleEditSheetInjector extends mc.b_2<EditGeneralInfoFragment> {

    interface PeopleEditSheetInjectorFactory extends mc.b_2.a_2<EditGeneralInfoFragment> {
    }
}
