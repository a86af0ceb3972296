/*
 * Declares the Dagger Android injector for EditSocialMediaFragment, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditSocialMediaFragment;

public interface PeopleEditViewInjector extends dagger.android.AndroidInjector<EditSocialMediaFragment> {

    interface PeopleEditViewInjectorFactory extends dagger.android.AndroidInjector.Factory<EditSocialMediaFragment> {
    }
}
