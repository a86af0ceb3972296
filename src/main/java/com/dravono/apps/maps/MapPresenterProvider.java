/*
 * Adapts MapPresenterFactory to the MapViewModel.Factory interface by forwarding each create call
 * to createPresenter. provide wraps one adapter in InstanceFactory, so every get on that Provider
 * returns the same adapter.
 */
package com.dravono.apps.maps;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MapPresenterProvider implements MapViewModel.Factory {
  private final MapPresenterFactory factory;

  MapPresenterProvider(MapPresenterFactory factory) {
    this.factory = factory;
  }

  public static Provider<MapViewModel.Factory> provide(MapPresenterFactory factory) {
    return InstanceFactory.create(new MapPresenterProvider(factory));
  }

  @Override
  public MapViewModel create(MapInitData init) {
    return factory.createPresenter(init);
  }
}
