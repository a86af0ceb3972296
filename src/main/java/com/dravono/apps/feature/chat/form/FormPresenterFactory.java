/*
 * Despite the class name, supplies FormMapper objects, each built from Android Resources and
 * ProtoDefaults taken from two providers.
 */
package com.dravono.apps.feature.chat.form;

import android.content.res.Resources;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormPresenterFactory implements Factory<FormMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  public FormPresenterFactory(Provider<Resources> resourcesProvider,
      Provider<ProtoDefaults> protoDefaultsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It only wraps the providers and resolves
   * nothing yet.
   */
  public static FormPresenterFactory create(Provider<Resources> resourcesProvider,
      Provider<ProtoDefaults> protoDefaultsProvider) {
    return new FormPresenterFactory(resourcesProvider, protoDefaultsProvider);
  }

  /**
   * Builds the mapper from Resources and ProtoDefaults, with no caching.
   */
  public static FormMapper newInstance(Resources resources, ProtoDefaults protoDefaults) {
    return new FormMapper(resources, protoDefaults);
  }

  @Override
  public FormMapper get() {
    // Both providers are asked on every call, so two calls return two distinct mappers. Each
    // mapper gets dependencies as scoped by the providers.
    return newInstance(resourcesProvider.get(), protoDefaultsProvider.get());
  }
}
