/*
 * Dagger-style factory: get() builds a new DateRangeFormatResolver on each call, while create()
 * returns one shared factory, built once when its nested holder class is first loaded.
 */
package daterange;

import dagger.internal.Factory;

public final class DateRangeFormatResolverFactory implements Factory<DateRangeFormatResolver> {
  @Override
  public DateRangeFormatResolver get() {
    return newInstance();
  }

  public static DateRangeFormatResolverFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateRangeFormatResolver newInstance() {
    return new DateRangeFormatResolver();
  }

  private static final class InstanceHolder {
    private static final DateRangeFormatResolverFactory INSTANCE = new DateRangeFormatResolverFactory();
  }
}
