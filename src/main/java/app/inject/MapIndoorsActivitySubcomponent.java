package app.inject;

import com.dravono.apps.maps.MapIndoorsActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for MapIndoorsActivity through the AndroidInjector contract.
 */
public interface MapIndoorsActivitySubcomponent extends AndroidInjector<MapIndoorsActivity> {

	public interface Builder extends AndroidInjector.Factory<MapIndoorsActivity> { }

}
