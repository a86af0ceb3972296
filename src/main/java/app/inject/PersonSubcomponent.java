package app.inject;

import com.dravono.apps.feature.people.person.UserProfileFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for UserProfileFragment through the AndroidInjector contract.
 */
public interface PersonSubcomponent extends AndroidInjector<UserProfileFragment> {

	public interface Builder extends AndroidInjector.Factory<UserProfileFragment> { }

}
