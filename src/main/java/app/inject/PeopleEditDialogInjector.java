package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment;

public interface PeopleEditDialogInjector extends mc.b_2<EditCustomFieldsFragment> {

    interface PeopleEditDialogInjectorFactory extends mc.b_2.a_2<EditCustomFieldsFragment> {
    }
}
