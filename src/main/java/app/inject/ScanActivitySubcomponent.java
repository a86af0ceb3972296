package app.inject;

import com.dravono.apps.feature.scan.base.ScanActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ScanActivity through the AndroidInjector contract.
 */
public interface ScanActivitySubcomponent extends AndroidInjector<ScanActivity> {

    public interface Builder extends AndroidInjector.Factory<ScanActivity> { }

}
