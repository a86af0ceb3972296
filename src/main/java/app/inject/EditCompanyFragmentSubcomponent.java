package app.inject;

import com.dravono.apps.feature.people.company.EditCompanyFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for EditCompanyFragment through the AndroidInjector contract.
 */
public interface EditCompanyFragmentSubcomponent extends AndroidInjector<EditCompanyFragment> {

	public interface Builder extends AndroidInjector.Factory<EditCompanyFragment> { }

}
