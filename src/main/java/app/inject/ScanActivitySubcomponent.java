package app.inject;

import com.dravono.apps.feature.scan.base.ScanActivity;

import mc.b_2;

/**
 * Provides injection for ScanActivity through the b_2 contract.
 */
public interface ScanActivitySubcomponent extends b_2<ScanActivity> {

    public interface Builder extends b_2.a_2<ScanActivity> { }

}
