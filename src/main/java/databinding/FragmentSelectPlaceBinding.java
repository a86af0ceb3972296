/*
 * Binds fragment_select_place: a subtitle and a RecyclerView under a LinearLayout root, each found
 * once by id in the constructor. inflate builds the layout detached, and bind casts the root and
 * wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/**
 * Binding of fragment_select_place: the places of a meeting slot to choose from
 */
public final class FragmentSelectPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSelectPlaceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.subtitle = rootView.findViewById(R.id.subtitle);
    this.recyclerView = rootView.findViewById(R.id.recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is then skipped.
    View root = inflater.inflate(R.layout.fragment_select_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPlaceBinding bind(@NonNull View root) {
    // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
    return new FragmentSelectPlaceBinding((LinearLayout) root);
  }
}
