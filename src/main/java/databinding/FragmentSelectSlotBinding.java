/*
 * Binds fragment_select_slot: a subtitle, a calendar block with a month label, year and month step
 * buttons and a CalendarView, then a no-slots message, a timezone line and a RecyclerView of
 * slots. inflate builds the layout detached, bind casts the root to LinearLayout, and the
 * constructor resolves every field once by id with findViewById so the screen reuses them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Binding of fragment_select_slot: the calendar of the available days and the slots of the chosen one
 */
public final class FragmentSelectSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final LinearLayout calendarContainer;
  @NonNull
  public final TextView monthLabel;
  @NonNull
  public final Button previousYearButton;
  @NonNull
  public final Button previousMonthButton;
  @NonNull
  public final Button nextMonthButton;
  @NonNull
  public final Button nextYearButton;
  @NonNull
  public final CalendarView calendarView;
  @NonNull
  public final TextView noSlotsText;
  @NonNull
  public final TextView timezoneText;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each lookup searches the whole tree under the root and takes the first match, so these ids
   * must be unique within the layout.
   */
  private FragmentSelectSlotBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.calendarContainer = rootView.findViewById(R.id.calendarContainer);
    this.monthLabel = rootView.findViewById(R.id.monthLabel);
    this.previousYearButton = rootView.findViewById(R.id.previousYearButton);
    this.previousMonthButton = rootView.findViewById(R.id.previousMonthButton);
    this.nextMonthButton = rootView.findViewById(R.id.nextMonthButton);
    this.nextYearButton = rootView.findViewById(R.id.nextYearButton);
    this.calendarView = rootView.findViewById(R.id.calendarView);
    this.noSlotsText = rootView.findViewById(R.id.noSlotsText);
    this.timezoneText = rootView.findViewById(R.id.timezoneText);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_select_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSlotBinding bind(@NonNull View root) {
    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new FragmentSelectSlotBinding((LinearLayout) root);
  }
}
