package app.inject;

import com.dravono.apps.feature.people.edit.EditProfileActivity;

import mc.b_2;

/**
 * Provides injection for EditProfileActivity through the b_2 contract.
 */
public interface EditProfileActivitySubcomponent extends b_2<EditProfileActivity> {

    public interface Builder extends b_2.a_2<EditProfileActivity> { }

}
