package app.inject;

import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment;

import mc.b_2;

/**
 * Provides injection for SearchCriteriaFragment through the b_2 contract.
 */
public interface SearchCriteriaFragmentSubcomponent extends b_2<SearchCriteriaFragment> {

    public interface Builder extends b_2.a_2<SearchCriteriaFragment> { }

}
