package app.inject;

import com.dravono.apps.feature.people.company.JoinCompanyFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for JoinCompanyFragment through the AndroidInjector contract.
 */
public interface JoinCompanyFragmentSubcomponent extends AndroidInjector<JoinCompanyFragment> {

    public interface Builder extends AndroidInjector.Factory<JoinCompanyFragment> { }

}
