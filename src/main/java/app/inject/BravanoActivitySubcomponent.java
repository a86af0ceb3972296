package app.inject;

import com.dravono.apps.feature.bravano.BravanoActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for BravanoActivity through the AndroidInjector contract.
 */
public interface BravanoActivitySubcomponent extends AndroidInjector<BravanoActivity> {

    public interface Builder extends AndroidInjector.Factory<BravanoActivity> { }

}
