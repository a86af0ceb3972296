package app.inject;

import com.dravono.apps.feature.people.company.JoinCompanyFragment;

import mc.b_2;

/**
 * Provides injection for JoinCompanyFragment through the b_2 contract.
 */
public interface JoinCompanyFragmentSubcomponent extends b_2<JoinCompanyFragment> {

    public interface Builder extends b_2.a_2<JoinCompanyFragment> { }

}
