package app.inject;

import com.dravono.apps.feature.people.edit.EditProfileActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for EditProfileActivity through the AndroidInjector contract.
 */
public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {

    public interface Builder extends AndroidInjector.Factory<EditProfileActivity> { }

}
