package app.inject;

import com.dravono.apps.feature.bravano.BravanoActivity;

import mc.b_2;

/**
 * Provides injection for BravanoActivity through the b_2 contract.
 */
public interface BravanoActivitySubcomponent extends b_2<BravanoActivity> {

    public interface Builder extends b_2.a_2<BravanoActivity> { }

}
