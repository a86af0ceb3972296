/*
 * Supplies DeviceTimezoneTextGenerator objects, which need no inputs. The factory itself is
 * shared, but each get() builds a new generator.
 */
package com.dravono.apps.feature.myvisits.meet;

import dagger.internal.Factory;

public final class MeetSingletonFactory implements Factory<DeviceTimezoneTextGenerator> {
  @Override
  public DeviceTimezoneTextGenerator get() {
    return newInstance();
  }

  public static MeetSingletonFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static DeviceTimezoneTextGenerator newInstance() {
    return new DeviceTimezoneTextGenerator();
  }

  // Lazily created shared instance.
  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class once, on the first getInstance() call, so every caller
     * receives the same factory without explicit locking.
     */
    private static final MeetSingletonFactory instance = new MeetSingletonFactory();
  }
}
