package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselFragment;

import mc.b_2;

/**
 * Provides injection for PeopleCarouselFragment through the b_2 contract.
 */
public interface PeopleCarouselFragmentSubcomponent extends b_2<PeopleCarouselFragment> {

	public interface Builder extends b_2.a_2<PeopleCarouselFragment> { }

}
