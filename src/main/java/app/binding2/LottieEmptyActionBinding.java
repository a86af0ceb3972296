/*
 * Binds the lottie_empty_action layout, whose root is itself the LottieEmptyActionView, so getRoot
 * and emptyView refer to the same object. bind does no child lookups; it only checks and casts the
 * root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravono.apps.core.ui.widget.LottieEmptyActionView;

import androidx.viewbinding.ViewBinding;
import app.resources.Layout;

public final class LottieEmptyActionBinding implements ViewBinding {
  @NonNull
  private final LottieEmptyActionView rootView;

  @NonNull
  public final LottieEmptyActionView emptyView;

  private LottieEmptyActionBinding(@NonNull LottieEmptyActionView rootView,
      @NonNull LottieEmptyActionView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LottieEmptyActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieEmptyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(Layout.lottie_empty_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieEmptyActionBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView rather than failing at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LottieEmptyActionView makes this cast throw ClassCastException.
    LottieEmptyActionView emptyView = (LottieEmptyActionView) rootView;

    return new LottieEmptyActionBinding((LottieEmptyActionView) rootView, emptyView);
  }
}
