package daterange;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DateRangeDisplay on every get(), pulling a fresh value from each provider each
 * time.
 */
public final class ResultFactory implements Factory<DateRangeDisplay> {
  private final Provider<DateRangeFormatter> arg0Provider;

  private final Provider<DateRangeFormatResolver> arg1Provider;

  public ResultFactory(
      Provider<DateRangeFormatter> arg0Provider, Provider<DateRangeFormatResolver> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public DateRangeDisplay get() {
    return newInstance(arg0Provider.get(), arg1Provider.get());
  }

  public static ResultFactory create(
      Provider<DateRangeFormatter> arg0Provider,
      Provider<DateRangeFormatResolver> arg1Provider) {
    return new ResultFactory(arg0Provider, arg1Provider);
  }

  /**
   * Construction path that needs no providers; argument order follows the DateRangeDisplay
   * constructor.
   */
  public static DateRangeDisplay newInstance(
      DateRangeFormatter rangeFormatter, DateRangeFormatResolver formatResolver) {
    return new DateRangeDisplay(rangeFormatter, formatResolver);
  }
}
