package com.dravono.apps.android.ui.product;

import app.platform.AppVisibilityTracker;

import com.dravono.apps.core.data.PreferencesManager;

import com.dravono.apps.tracking.EventTracker;

import bravano.ExhibitorBookmarkToggle;

import bravano.ProductBookmarkToggle;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces a ProductPresenter. Several field names do not match
 * their types: configProvider supplies an ExhibitorBookmarkToggle and settingsProvider supplies a
 * ProductBookmarkToggle.
 */
public final class ProductViewModelFactory implements Factory<ProductPresenter> {
  private final Provider<ProductSectionMapper> presenterProvider;

  private final Provider<AppVisibilityTracker> authStoreProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<ExhibitorBookmarkToggle> configProvider;

  private final Provider<ProductBookmarkToggle> settingsProvider;

  public ProductViewModelFactory(Provider<ProductSectionMapper> presenterProvider,
      Provider<AppVisibilityTracker> authStoreProvider,
      Provider<PreferencesManager> preferencesProvider, Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> configProvider, Provider<ProductBookmarkToggle> settingsProvider) {
    this.presenterProvider = presenterProvider;
    this.authStoreProvider = authStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ProductPresenter get() {
    // Providers are read in constructor-parameter order. Reordering them here without changing
    // newInstance would pass the wrong dependency wherever types coincide, or fail to compile
    // otherwise.
    return newInstance(presenterProvider.get(), authStoreProvider.get(), preferencesProvider.get(), trackerProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static ProductViewModelFactory create(Provider<ProductSectionMapper> presenterProvider,
      Provider<AppVisibilityTracker> authStoreProvider,
      Provider<PreferencesManager> preferencesProvider, Provider<EventTracker> trackerProvider,
      Provider<ExhibitorBookmarkToggle> configProvider, Provider<ProductBookmarkToggle> settingsProvider) {
    return new ProductViewModelFactory(presenterProvider, authStoreProvider, preferencesProvider, trackerProvider, configProvider, settingsProvider);
  }

  /**
   * The last parameter is named settingsProvider but receives a ProductBookmarkToggle value, not a
   * Provider.
   */
  public static ProductPresenter newInstance(ProductSectionMapper presenter,
      AppVisibilityTracker authStore, PreferencesManager preferences, EventTracker tracker,
      ExhibitorBookmarkToggle config, ProductBookmarkToggle settingsProvider) {
    return new ProductPresenter(presenter, authStore, preferences, tracker, config, settingsProvider);
  }
}
