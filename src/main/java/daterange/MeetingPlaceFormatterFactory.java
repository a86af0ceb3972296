/*
 * Dagger-style factory: get() makes a new MeetingPlaceFormatter on every call, while create()
 * always returns one factory instance, built once when the holder class loads.
 */
package daterange;

import dagger.internal.Factory;

public final class MeetingPlaceFormatterFactory implements Factory<MeetingPlaceFormatter> {
  @Override
  public MeetingPlaceFormatter get() {
    return newInstance();
  }

  public static MeetingPlaceFormatterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingPlaceFormatter newInstance() {
    return new MeetingPlaceFormatter();
  }

  private static final class InstanceHolder {
    private static final MeetingPlaceFormatterFactory INSTANCE = new MeetingPlaceFormatterFactory();
  }
}
