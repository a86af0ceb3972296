package app.inject;

import com.dravono.apps.core.ui.base.BaseStateFragment2;

import mc.b_2;

/**
 * Provides injection for BaseStateFragment2 through the b_2 contract.
 */
public interface BaseScreenSubcomponent extends b_2<BaseStateFragment2> {

  public interface Builder extends b_2.a_2<BaseStateFragment2> { }

}
