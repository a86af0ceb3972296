package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectSlotFragment;

import mc.b_2;

/**
 * Provides injection for SelectSlotFragment through the b_2 contract.
 */
public interface SelectSlotFragmentSubcomponent extends b_2<SelectSlotFragment> {

  public interface Builder extends b_2.a_2<SelectSlotFragment> { }

}
