package app.inject;

import com.dravono.apps.android.ui.main.MainActivity;

import mc.b_2;

/**
 * Provides injection for MainActivity through the b_2 contract.
 */
public interface MainActivitySubcomponent extends b_2<MainActivity> {

    interface Builder extends b_2.a_2<MainActivity> { }

}
