package app.inject;

import com.dravono.apps.android.ui.pellatro.PellatroActivity;

import mc.b_2;

/**
 * Provides injection for PellatroActivity through the b_2 contract.
 */
public interface PellatroActivitySubcomponent extends b_2<PellatroActivity> {

	public interface Builder extends b_2.a_2<PellatroActivity> { }

}
