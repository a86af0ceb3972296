/*
 * Binds item_empty_slots, whose root must be a LinearLayout holding the SwapSwitch under
 * R.id.emptySlotsToggle. inflate creates the tree and passes it to bind, which casts the root; the
 * constructor then looks the switch up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.dravono.apps.core.ui.widget.SwapSwitch;

/**
 * Binding of item_empty_slots: the switch that shows the empty slots
 */
public final class ItemEmptySlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SwapSwitch emptySlotsToggle;

  private ItemEmptySlotsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.emptySlotsToggle = rootView.findViewById(R.id.emptySlotsToggle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptySlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptySlotsBinding bind(@NonNull View root) {
    // A root that is not a LinearLayout throws ClassCastException here, before the constructor
    // runs.
    return new ItemEmptySlotsBinding((LinearLayout) root);
  }
}
