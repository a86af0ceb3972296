package app.inject;

import com.dravono.apps.feature.people.company.EditCompanyFragment;

import mc.b_2;

/**
 * Provides injection for EditCompanyFragment through the b_2 contract.
 */
public interface EditCompanyFragmentSubcomponent extends b_2<EditCompanyFragment> {

	public interface Builder extends b_2.a_2<EditCompanyFragment> { }

}
