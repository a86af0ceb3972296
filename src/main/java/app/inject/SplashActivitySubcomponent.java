package app.inject;

import com.dravono.apps.android.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for SplashActivity through the AndroidInjector contract.
 */
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    interface Builder extends AndroidInjector.Factory<SplashActivity> { }

}
