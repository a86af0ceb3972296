package app.inject;

import com.dravono.apps.android.ui.edit.GenericEditActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for GenericEditActivity through the AndroidInjector contract.
 */
public interface GenericEditActivitySubcomponent extends AndroidInjector<GenericEditActivity> {

    public interface Builder extends AndroidInjector.Factory<GenericEditActivity> { }

}
