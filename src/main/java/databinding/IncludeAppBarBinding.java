/*
 * Binds include_app_bar, an AppBarLayout whose one looked-up child is the toolbar include.
 * Construction finds that child by id and wraps it in IncludeToolbarBinding, so an app bar binding
 * always carries a bound toolbar. FragmentCommunityListBinding reaches its app bar through this
 * class's bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dravono.apps.android.ecomondo.R;
import com.google.android.material.appbar.AppBarLayout;

/** Binding of layout/include_app_bar: the views its screen looks up. */
public final class IncludeAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;
  @NonNull
  public final IncludeToolbarBinding toolbarIncluded;

  private IncludeAppBarBinding(@NonNull View rootView) {
    this.rootView = (AppBarLayout) rootView;
    // find throws a NullPointerException if toolbarIncluded is absent, before
    // IncludeToolbarBinding ever sees a view.
    this.toolbarIncluded = IncludeToolbarBinding.bind(find(rootView, R.id.toolbarIncluded));
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.include_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAppBarBinding bind(@NonNull View rootView) {
    return new IncludeAppBarBinding(rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return (T) view;
  }
}
