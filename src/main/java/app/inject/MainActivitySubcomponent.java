package app.inject;

import com.dravono.apps.android.ui.main.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for MainActivity through the AndroidInjector contract.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Builder extends AndroidInjector.Factory<MainActivity> { }

}
