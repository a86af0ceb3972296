package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditBioFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for EditBioFragment through the AndroidInjector contract.
 */
public interface EditPersonFragmentSubcomponent extends AndroidInjector<EditBioFragment> {

	public interface Builder extends AndroidInjector.Factory<EditBioFragment> { }

}
