package daterange;

import app.dateformat.AdjustedDateFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;
import util.ResourceStrings;

/**
 * Builds a new DateRangeFormatter on every get(), resolving both providers at that moment rather
 * than once.
 */
public final class DetailsFactory implements Factory<DateRangeFormatter> {
  private final Provider<AdjustedDateFormatter> arg0Provider;

  private final Provider<ResourceStrings> arg1Provider;

  public DetailsFactory(
      Provider<AdjustedDateFormatter> arg0Provider, Provider<ResourceStrings> arg1Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public DateRangeFormatter get() {
    return newInstance(arg0Provider.get(), arg1Provider.get());
  }

  public static DetailsFactory create(
      Provider<AdjustedDateFormatter> arg0Provider, Provider<ResourceStrings> arg1Provider) {
    return new DetailsFactory(arg0Provider, arg1Provider);
  }

  /**
   * Construction path that needs no providers; the argument order follows the DateRangeFormatter
   * constructor.
   */
  public static DateRangeFormatter newInstance(
      AdjustedDateFormatter dateFormatter, ResourceStrings resourceStrings) {
    return new DateRangeFormatter(dateFormatter, resourceStrings);
  }
}
