package app.inject;

import com.dravono.apps.android.ui.splash.SplashActivity;

import mc.b_2;

/**
 * Provides injection for SplashActivity through the b_2 contract.
 */
public interface SplashActivitySubcomponent extends b_2<SplashActivity> {

    interface Builder extends b_2.a_2<SplashActivity> { }

}
