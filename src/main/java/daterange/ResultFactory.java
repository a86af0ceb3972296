/*
 * Dagger-style factory that builds a DateRangeDisplay from a DateRangeFormatter and a
 * DateRangeFormatResolver. get() asks both providers for a value on each call, and the static
 * newInstance() does the same wiring when the parts are already at hand.
 */
package daterange;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResultFactory implements Factory<DateRangeDisplay> {
  private final Provider<DateRangeFormatter> rangeFormatterProvider;

  private final Provider<DateRangeFormatResolver> formatResolverProvider;

  public ResultFactory(
      Provider<DateRangeFormatter> rangeFormatterProvider, Provider<DateRangeFormatResolver> formatResolverProvider) {
    this.rangeFormatterProvider = rangeFormatterProvider;
    this.formatResolverProvider = formatResolverProvider;
  }

  @Override
  public DateRangeDisplay get() {
    // Java evaluates arguments left to right, so the formatter provider is always queried before
    // the resolver provider.
    return newInstance(rangeFormatterProvider.get(), formatResolverProvider.get());
  }

  public static ResultFactory create(
      Provider<DateRangeFormatter> rangeFormatterProvider,
      Provider<DateRangeFormatResolver> formatResolverProvider) {
    return new ResultFactory(rangeFormatterProvider, formatResolverProvider);
  }

  public static DateRangeDisplay newInstance(
      DateRangeFormatter rangeFormatter, DateRangeFormatResolver formatResolver) {
    return new DateRangeDisplay(rangeFormatter, formatResolver);
  }
}
