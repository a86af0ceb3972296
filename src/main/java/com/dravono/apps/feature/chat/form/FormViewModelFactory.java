package com.dravono.apps.feature.chat.form;

import oc.e_2;

import wd.a_2;

/**
 * Builds a ChatFormListViewModel around a FormMapper taken from presenterProvider.
 */
public final class FormViewModelFactory implements e_2<ChatFormListViewModel> {
  private final a_2<FormMapper> presenterProvider;

  public FormViewModelFactory(a_2<FormMapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static FormViewModelFactory create(a_2<FormMapper> presenterProvider) {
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
