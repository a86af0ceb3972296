package app.inject;

import com.dravono.apps.feature.login.LoginWebViewActivity;

import mc.b_2;

/**
 * Provides injection for LoginWebViewActivity through the b_2 contract.
 */
public interface LoginWebViewActivitySubcomponent extends b_2<LoginWebViewActivity> {

	public interface Builder extends b_2.a_2<LoginWebViewActivity> { }

}
