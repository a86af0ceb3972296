package app.inject;

import com.dravono.apps.maps.MapIndoorsActivity;

import mc.b_2;

/**
 * Provides injection for MapIndoorsActivity through the b_2 contract.
 */
public interface MapIndoorsActivitySubcomponent extends b_2<MapIndoorsActivity> {

	public interface Builder extends b_2.a_2<MapIndoorsActivity> { }

}
