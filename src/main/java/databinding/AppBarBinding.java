/*
 * Wraps an existing AppBarLayout as a view binding. bind checks for null and casts the view, and
 * getRoot then hands back that same view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming rootView on null, and ClassCastException if the view is not
   * an AppBarLayout.
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    return new AppBarBinding(appBarLayout, appBarLayout);
  }
}
