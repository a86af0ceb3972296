package app.inject;

import com.dravono.apps.android.ui.edit.GenericEditActivity;

import mc.b_2;

/**
 * Provides injection for GenericEditActivity through the b_2 contract.
 */
public interface GenericEditActivitySubcomponent extends b_2<GenericEditActivity> {

    public interface Builder extends b_2.a_2<GenericEditActivity> { }

}
