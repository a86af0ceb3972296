package com.dravono.apps.feature.chat.form;

import android.content.res.Resources;

import util.ProtoDefaults;

import oc.e_2;

import wd.a_2;

/**
 * Despite its name, this factory produces FormMapper instances, not a presenter.
 */
public final class FormPresenterFactory implements e_2<FormMapper> {
  private final a_2<Resources> resourcesProvider;

  private final a_2<ProtoDefaults> helperProvider;

  public FormPresenterFactory(a_2<Resources> resourcesProvider,
      a_2<ProtoDefaults> helperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.helperProvider = helperProvider;
  }

  public static FormPresenterFactory create(a_2<Resources> resourcesProvider,
      a_2<ProtoDefaults> helperProvider) {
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
