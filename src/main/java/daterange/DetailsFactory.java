/*
 * Dagger-style factory that builds a DateRangeFormatter from an AdjustedDateFormatter and
 * ResourceStrings. get() pulls both parts from their providers on each call and passes them to the
 * static newInstance(), which callers can also use directly when they already hold the two parts.
 */
package daterange;

import app.dateformat.AdjustedDateFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;
import util.ResourceStrings;

public final class DetailsFactory implements Factory<DateRangeFormatter> {
  private final Provider<AdjustedDateFormatter> dateFormatterProvider;

  private final Provider<ResourceStrings> resourceStringsProvider;

  public DetailsFactory(
      Provider<AdjustedDateFormatter> dateFormatterProvider, Provider<ResourceStrings> resourceStringsProvider) {
    this.dateFormatterProvider = dateFormatterProvider;
    this.resourceStringsProvider = resourceStringsProvider;
  }

  @Override
  public DateRangeFormatter get() {
    // Both providers are asked on every call, so whatever instance policy they follow, new or
    // shared, passes straight through to each formatter built here.
    return newInstance(dateFormatterProvider.get(), resourceStringsProvider.get());
  }

  public static DetailsFactory create(
      Provider<AdjustedDateFormatter> dateFormatterProvider, Provider<ResourceStrings> resourceStringsProvider) {
    return new DetailsFactory(dateFormatterProvider, resourceStringsProvider);
  }

  public static DateRangeFormatter newInstance(
      AdjustedDateFormatter dateFormatter, ResourceStrings resourceStrings) {
    return new DateRangeFormatter(dateFormatter, resourceStrings);
  }
}
