/*
 * Binds a calendar day cell whose root view is itself the day's TextView, so the same view fills
 * both the root and the text field.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One calendar day cell: the day's text is the root view itself.
 */
public final class CalendarDayBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView calendarDayText;

  private CalendarDayBinding(TextView rootView, TextView calendarDayText) {
    this.rootView = rootView;
    this.calendarDayText = calendarDayText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null root throws NullPointerException, and a root that is not a TextView fails the cast.
   */
  public static CalendarDayBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView calendarDayText = (TextView) rootView;

    return new CalendarDayBinding((TextView) rootView, calendarDayText);
  }
}
