package app.inject;

import com.dravono.apps.feature.people.list.criteria.SearchCriteriaFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SearchCriteriaFragment through the AndroidInjector contract.
 */
public interface SearchCriteriaFragmentSubcomponent extends AndroidInjector<SearchCriteriaFragment> {

    public interface Builder extends AndroidInjector.Factory<SearchCriteriaFragment> { }

}
