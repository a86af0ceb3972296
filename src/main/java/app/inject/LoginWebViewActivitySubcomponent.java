package app.inject;

import com.dravono.apps.feature.login.LoginWebViewActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for LoginWebViewActivity through the AndroidInjector contract.
 */
public interface LoginWebViewActivitySubcomponent extends AndroidInjector<LoginWebViewActivity> {

	public interface Builder extends AndroidInjector.Factory<LoginWebViewActivity> { }

}
