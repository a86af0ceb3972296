package app.inject;

import com.dravono.apps.feature.people.mask.PersonMaskFragment;

import mc.b_2;

/**
 * Provides injection for PersonMaskFragment through the b_2 contract.
 */
public interface PersonMaskFragmentSubcomponent extends b_2<PersonMaskFragment> {

  public interface Builder extends b_2.a_2<PersonMaskFragment> { }

}
