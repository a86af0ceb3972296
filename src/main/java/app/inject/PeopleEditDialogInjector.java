/*
 * Dagger Android injector type for EditCustomFieldsFragment; the nested factory interface creates
 * an injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditCustomFieldsFragment;

public interface PeopleEditDialogInjector extends dagger.android.AndroidInjector<EditCustomFieldsFragment> {

    interface PeopleEditDialogInjectorFactory extends dagger.android.AndroidInjector.Factory<EditCustomFieldsFragment> {
    }
}
