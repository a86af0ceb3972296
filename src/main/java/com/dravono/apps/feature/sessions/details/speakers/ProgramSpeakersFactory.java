/*
 * Supplies ProgramSpeakersViewModel instances to Dagger. create wraps a Context provider, and each
 * get() pulls a Context from it and passes it to newInstance, so every call yields a new view
 * model.
 */
package com.dravono.apps.feature.sessions.details.speakers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramSpeakersFactory implements Factory<ProgramSpeakersViewModel> {
  private final Provider<Context> contextProvider;

  public ProgramSpeakersFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProgramSpeakersFactory create(Provider<Context> contextProvider) {
    return new ProgramSpeakersFactory(contextProvider);
  }

  public static ProgramSpeakersViewModel newInstance(Context context) {
    return new ProgramSpeakersViewModel(context);
  }

  @Override
  public ProgramSpeakersViewModel get() {
    return newInstance(contextProvider.get());
  }
}
