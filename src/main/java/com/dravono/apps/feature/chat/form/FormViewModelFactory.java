package com.dravono.apps.feature.chat.form;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatFormListViewModel around a FormMapper taken from presenterProvider.
 */
public final class FormViewModelFactory implements Factory<ChatFormListViewModel> {
  private final Provider<FormMapper> presenterProvider;

  public FormViewModelFactory(Provider<FormMapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static FormViewModelFactory create(Provider<FormMapper> presenterProvider) {
    return new FormViewModelFactory(presenterProvider);
  }

  public static ChatFormListViewModel newInstance(FormMapper presenter) {
    return new ChatFormListViewModel(presenter);
  }

  @Override
  public ChatFormListViewModel get() {
    // A new view model and a freshly provided mapper are created on every call.
    return newInstance(presenterProvider.get());
  }
}
