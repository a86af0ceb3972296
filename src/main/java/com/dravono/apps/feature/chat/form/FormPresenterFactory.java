package com.dravono.apps.feature.chat.form;

import android.content.res.Resources;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this factory produces FormMapper instances, not a presenter.
 */
public final class FormPresenterFactory implements Factory<FormMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProtoDefaults> helperProvider;

  public FormPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<ProtoDefaults> helperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
  }

  public static FormPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<ProtoDefaults> helperProvider) {
    return new FormPresenterFactory(resourcesProvider, helperProvider);
  }

  /**
   * Builds the mapper from Resources and the helper, with no caching.
   */
  public static FormMapper newInstance(Resources rs, ProtoDefaults helper) {
    return new FormMapper(rs, helper);
  }

  @Override
  public FormMapper get() {
    return newInstance(resourcesProvider.get(), helperProvider.get());
  }
}
