package app.inject;

import com.dravono.apps.android.ui.pellatro.PellatroActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for PellatroActivity through the AndroidInjector contract.
 */
public interface PellatroActivitySubcomponent extends AndroidInjector<PellatroActivity> {

	public interface Builder extends AndroidInjector.Factory<PellatroActivity> { }

}
