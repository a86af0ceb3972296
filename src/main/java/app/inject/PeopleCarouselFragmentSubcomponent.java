package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for PeopleCarouselFragment through the AndroidInjector contract.
 */
public interface PeopleCarouselFragmentSubcomponent extends AndroidInjector<PeopleCarouselFragment> {

	public interface Builder extends AndroidInjector.Factory<PeopleCarouselFragment> { }

}
