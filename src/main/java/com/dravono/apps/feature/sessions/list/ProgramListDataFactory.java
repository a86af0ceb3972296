/*
 * Keeps one shared factory but returns a new ProgramCommunicator from each get().
 */
package com.dravono.apps.feature.sessions.list;

import dagger.internal.Factory;

public final class ProgramListDataFactory implements Factory<ProgramCommunicator> {
  /**
   * The holder defers creating INSTANCE until getInstance() first touches it, and JVM class
   * initialization makes that creation happen once.
   */
  private static final class ProgramListDataFactoryHolder {
    private static final ProgramListDataFactory INSTANCE = new ProgramListDataFactory();
  }

  public static ProgramListDataFactory getInstance() {
    return ProgramListDataFactoryHolder.INSTANCE;
  }

  public static ProgramCommunicator newInstance() {
    return new ProgramCommunicator();
  }

  @Override
  public ProgramCommunicator get() {
    return newInstance();
  }
}
