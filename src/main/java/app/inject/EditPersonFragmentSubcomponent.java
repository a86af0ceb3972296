package app.inject;

import com.dravono.apps.feature.people.edit.fragment.EditBioFragment;

import mc.b_2;

/**
 * Provides injection for EditBioFragment through the b_2 contract.
 */
public interface EditPersonFragmentSubcomponent extends b_2<EditBioFragment> {

	public interface Builder extends b_2.a_2<EditBioFragment> { }

}
