package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment;

import mc.b_2;

/**
 * Provides injection for SelectPlaceFragment through the b_2 contract.
 */
public interface SelectPlaceFragmentSubcomponent extends b_2<SelectPlaceFragment> {

  public interface Builder extends b_2.a_2<SelectPlaceFragment> { }

}
