/*
 * Binds layout/include_toolbar. The root is cast to a FrameLayout, and the constructor, which both
 * inflate and bind reach, looks up the Toolbar under R.id.toolbarView. If the layout lacks the
 * toolbar, construction throws with the id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;

/** Binding of layout/include_toolbar: the views its screen looks up. */
public final class IncludeToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final Toolbar toolbarView;

  private IncludeToolbarBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    this.toolbarView = find(rootView, R.id.toolbarView);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the inflated root without adopting it. When attachToParent
    // is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.include_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarBinding bind(@NonNull View rootView) {
    return new IncludeToolbarBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The unchecked cast is erased, so a view of another class fails with ClassCastException at
    // the assignment of the result, not here.
    return (T) view;
  }
}
