/*
 * Binds layout/include_toolbar_layout. The root must be a FrameLayout holding a Toolbar under
 * R.id.toolbar, which the constructor finds through find. Both inflate and bind end in that
 * constructor.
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

/** Binding of layout/include_toolbar_layout: the views its screen looks up. */
public final class IncludeToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final Toolbar toolbar;

  private IncludeToolbarLayoutBinding(@NonNull View rootView) {
    this.rootView = (FrameLayout) rootView;
    this.toolbar = find(rootView, R.id.toolbar);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent but not attached to it, so it gets the parent's layout
    // params. addView runs only on request.
    View root = inflater.inflate(R.layout.include_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarLayoutBinding bind(@NonNull View rootView) {
    return new IncludeToolbarLayoutBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    // findViewById searches the root and all its descendants, so the root itself can match. A null
    // result becomes a NullPointerException naming the id's resource.
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
