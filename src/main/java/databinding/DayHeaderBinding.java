/*
 * Wraps an inflated item_day_header row and keeps its title text and day toggle button, found once
 * by id so callers reuse them instead of searching the tree again. inflate builds the view and
 * hands it to bind, which wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.ButtonUnderlined;

/**
 * Binding of item_day_header: a day's title and the toggle of its past meetings
 */
public final class DayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final ButtonUnderlined dayToggleButton;

  private DayHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.title = rootView.findViewById(R.id.title);
    this.dayToggleButton = rootView.findViewById(R.id.dayToggleButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated with attach false so the parent only supplies layout params; it is added
    // below by hand only when asked.
    View root = inflater.inflate(R.layout.item_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayHeaderBinding bind(@NonNull View root) {
    // The cast requires the layout's root to be a LinearLayout; any other root fails here with
    // ClassCastException.
    return new DayHeaderBinding((LinearLayout) root);
  }
}
