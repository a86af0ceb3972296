/*
 * Dagger Android injector type for EditGeneralInfoFragment; the nested factory interface creates
 * an injector for each instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditGeneralInfoFragment;

public interface PeopleEditSheetInjector extends dagger.android.AndroidInjector<EditGeneralInfoFragment> {

    interface PeopleEditSheetInjectorFactory extends dagger.android.AndroidInjector.Factory<EditGeneralInfoFragment> {
    }
}
