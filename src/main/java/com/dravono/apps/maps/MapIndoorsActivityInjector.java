/*
 * Writes dependencies straight into a MapIndoorsActivity's fields: the view-model factory, and the
 * intent factory stored as navigator.
 */
package com.dravono.apps.maps;

public final class MapIndoorsActivityInjector {
	public static void injectPresenterFactory(MapIndoorsActivity activity, MapViewModel.Factory presenter_factory) {
		activity.mapViewModelFactory = presenter_factory;
	}

	public static void injectRouter(MapIndoorsActivity activity, MapsIntentFactory router) {
		activity.navigator = router;
	}
}
