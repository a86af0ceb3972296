/*
 * Supplies ChatFormListViewModel objects, each wrapping a FormMapper pulled from mapperProvider
 * when get runs.
 */
package com.dravono.apps.feature.chat.form;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatFormListViewModel around a FormMapper taken from mapperProvider.
 */
public final class FormViewModelFactory implements Factory<ChatFormListViewModel> {
  private final Provider<FormMapper> mapperProvider;

  public FormViewModelFactory(Provider<FormMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  public static FormViewModelFactory create(Provider<FormMapper> mapperProvider) {
    return new FormViewModelFactory(mapperProvider);
  }

  public static ChatFormListViewModel newInstance(FormMapper mapper) {
    return new ChatFormListViewModel(mapper);
  }

  @Override
  public ChatFormListViewModel get() {
    // mapperProvider is asked once per call. Whether view models share a mapper depends on that
    // provider's scope, not on this factory.
    return newInstance(mapperProvider.get());
  }
}
