package app.inject;

import com.dravono.apps.feature.people.person.UserProfileFragment;

import mc.b_2;

/**
 * Provides injection for UserProfileFragment through the b_2 contract.
 */
public interface PersonSubcomponent extends b_2<UserProfileFragment> {

	public interface Builder extends b_2.a_2<UserProfileFragment> { }

}
